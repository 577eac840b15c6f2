package crypto.oid;

import asn1.Oid;

/**
 * OID常量接口
 * 包含各种对象标识符(OID)常量
 */
public interface OidConstants {
    /**
     * 主要OID
     */
    Oid PRIMARY_OID = new Oid("1.2.410.200004.1.4");

    /**
     * 次要OID
     */
    Oid SECONDARY_OID = new Oid("1.2.410.200004.7.1.1.1");
}
