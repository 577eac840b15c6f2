/*
 * Models a response made of a success flag, a result code and description, an optional CustomMsg,
 * and a DataBean with a single account's balances. DataBean has the same fields as
 * MoneyDetailsEvent, and its int defaultAccount differs from BankBean's boolean defaultBank.
 * Fields are only stored and returned, with no checks or conversion.
 */
package com.tordaro.mer.module.my.entity;

import com.tordaro.mer.common.data.network.Commonbase;

public class BankInfoBean extends Commonbase {

    /**
     * A separate code, message and detail triple, apart from resultCode and resultDesc.
     */
    private CustomMsg customMsg;
    /**
     * One account record, not a list.
     */
    private DataBean data;
    private String resultCode;
    private String resultDesc;
    /**
     * A primitive, so it reads false when never set.
     */
    private boolean success;


    public CustomMsg getCustomMsg() {
        return customMsg;
    }

    public DataBean getData() {
        return data;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultDesc() {
        return resultDesc;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCustomMsg(CustomMsg customMsg) {
        this.customMsg = customMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Its fields are public and also have getters and setters, so code can reach them either way.
     */
    public static class CustomMsg {
        public String message;
        public String detail;
        public String code;

        public String getMessage() {
            return message;
        }

        public String getDetail() {
            return detail;
        }

        public String getCode() {
            return code;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    /**
     * It holds balances as strings and the bank code, name and sub-account as text.
     */
    public static class DataBean extends Commonbase{
        private String accountBalance;
        private String availableBalance;
        private String bankCode;
        private String bankName;

        /**
         * An int flag; the values it takes are not defined here.
         */
        private int defaultAccount;
        private String frozendBalance;
        private String subAccount;

        public String getAccountBalance() {
            return accountBalance;
        }

        public String getAvailableBalance() {
            return availableBalance;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getBankName() {
            return bankName;
        }

        public int getDefaultAccount() {
            return defaultAccount;
        }

        public String getFrozendBalance() {
            return frozendBalance;
        }

        public String getSubAccount() {
            return subAccount;
        }

        public void setAccountBalance(String accountBalance) {
            this.accountBalance = accountBalance;
        }

        public void setAvailableBalance(String availableBalance) {
            this.availableBalance = availableBalance;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setDefaultAccount(int defaultAccount) {
            this.defaultAccount = defaultAccount;
        }

        public void setFrozendBalance(String frozendBalance) {
            this.frozendBalance = frozendBalance;
        }

        public void setSubAccount(String subAccount) {
            this.subAccount = subAccount;
        }
    }
}
