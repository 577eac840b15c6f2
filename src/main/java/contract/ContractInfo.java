/*
 * Serializable response model adding a single url field, which getUrl returns unchanged.
 */
package contract;

import com.tordaro.mer.common.data.network.Commonbase;

import java.io.Serializable;

/**
 * 运单合同：合同文件地址（未生成时为空）
 */
public class ContractInfo extends Commonbase implements Serializable {
    public String url;

    public String getUrl() {
        return url;
    }
}
