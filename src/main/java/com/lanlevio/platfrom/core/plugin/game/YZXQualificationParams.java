package com.lanlevio.platfrom.core.plugin.game;

import com.google.gson.annotations.SerializedName;

/**
 * 资质信息类, 包含所有资质信息内容
 */
public class YZXQualificationParams {

    /**
     * 隐私政策链接
     */
    @SerializedName("privary_url")
    private String privacyUrl;

    /**
     * 用户服务协议链接
     */
    @SerializedName("service_url")
    private String userServiceUrl;

    /**
     * 资质信息, 包含所有的资质信息
     */
    @SerializedName("qualification")
    private YZXQualificationInfo qualification;

    /**
     * 构造
     */
    public YZXQualificationParams() {
        // Both links start null rather than empty, so callers reading them from a default instance
        // must handle null.
        this.privacyUrl = null;
        this.userServiceUrl = null;
        // The nested info is created eagerly, so a freshly built default instance returns a
        // non-null object from getQualification, with all six strings set to "".
        this.qualification = new YZXQualificationInfo();
    }
    /**
     * 构造
     *
     * @param privacyUrl      隐私政策URL
     * @param userServiceUrl  用户协议URL
     * @param qualification   资质信息
     */
    public YZXQualificationParams(String privacyUrl, String userServiceUrl, YZXQualificationInfo qualification) {
        // Stores the arguments as given with no null checks. Passing a null qualification makes
        // getQualification return null, unlike the no-argument constructor.
        this.privacyUrl = privacyUrl;
        this.userServiceUrl = userServiceUrl;
        this.qualification = qualification;
    }


    /**
     * 获取隐私政策链接
     */
    public String getPrivacyUrl() {
        return privacyUrl;
    }


    /**
     * 设置隐私政策链接
     */
    public void setPrivacyUrl(String privacyUrl) {
        this.privacyUrl = privacyUrl;
    }

    /**
     * 获取用户协议链接
     */
    public String getUserServiceUrl() {
        return userServiceUrl;
    }

    /**
     * 设置用户协议链接
     */
    public void setUserServiceUrl(String userServiceUrl) {
        this.userServiceUrl = userServiceUrl;
    }

    /**
     * 获取资质信息
     */
    public YZXQualificationInfo getQualification() {
        // Returns the stored object itself, so changes made through its setters show up in this
        // instance and in its toString.
        return qualification;
    }

    /**
     * 设置资质信息
     */
    public void setQualification(YZXQualificationInfo qualification) {
        this.qualification = qualification;
    }

    @Override
    public String toString() {
        // Builds a one-line debug form such as YZXQualificationParams{privacyUrl='null',
        // userServiceUrl='null', qualification=null}. String concatenation prints null references
        // as the text null, and a non-null nested part comes from YZXQualificationInfo.toString.
        return "YZXQualificationParams{" +
                "privacyUrl='" + privacyUrl + '\'' +
                ", userServiceUrl='" + userServiceUrl + '\'' +
                ", qualification=" + qualification +
                '}';
    }

    /**
     * 资质信息描述类
     */
    public static class YZXQualificationInfo{


        /**
         * 软件著作权人
         */
        @SerializedName("copyright_owner")
        private String copyrightOwner = "";

        /**
         * 软件著作权登记号
         */
        @SerializedName("copyright_software")
        private String copyrightSoftware = "";

        /**
         * 出版物出版单位
         */
        @SerializedName("publish_unit")
        private String publishUnit = "";

        /**
         * 出版物运营单位
         */
        @SerializedName("operation_unit")
        private String operationUnit = "";

        /**
         * 网络文化经营许可证
         */
        private String license = "";

        /**
         * 出版物国际标准书号 ISBN
         */
        private String isbn = "";

        /**
         * 构造
         */
        public YZXQualificationInfo() {
        }

        /**
         * 构造, 使用所有参数
         *
         * @param copyrightOwner    软件著作权人
         * @param copyrightSoftware 软件著作权登记号
         * @param publishUnit       出版物出版单位
         * @param operationUnit     出版物运营单位
         * @param license           网络文化经营许可证
         * @param isbn              出版物国际标准书号
         */
        public YZXQualificationInfo(String copyrightOwner, String copyrightSoftware, String publishUnit,
                                    String operationUnit, String license, String isbn) {
            // Overrides the "" field initialisers with each argument as given, so a null argument
            // makes the matching getter return null.
            this.copyrightOwner = copyrightOwner;
            this.copyrightSoftware = copyrightSoftware;
            this.publishUnit = publishUnit;
            this.operationUnit = operationUnit;
            this.license = license;
            this.isbn = isbn;
        }

        /**
         * 获取软件著作权人
         */
        public String getCopyrightOwner() {
            return copyrightOwner;
        }

        /**
         * 设置软件著作权人
         */
        public void setCopyrightOwner(String copyrightOwner) {
            this.copyrightOwner = copyrightOwner;
        }

        /**
         * 获取软件著作权登记号
         */
        public String getCopyrightSoftware() {
            return copyrightSoftware;
        }

        /**
         * 设置软件著作权登记号
         */
        public void setCopyrightSoftware(String copyrightSoftware) {
            this.copyrightSoftware = copyrightSoftware;
        }

        /**
         * 获取出版物出版单位
         */
        public String getPublishUnit() {
            return publishUnit;
        }

        /**
         * 设置出版物出版单位
         */
        public void setPublishUnit(String publishUnit) {
            this.publishUnit = publishUnit;
        }

        /**
         * 获取出版物运营单位
         */
        public String getOperationUnit() {
            return operationUnit;
        }

        /**
         * 设置出版物运营单位
         */
        public void setOperationUnit(String operationUnit) {
            this.operationUnit = operationUnit;
        }

        /**
         * 获取网络文化经营许可证
         */
        public String getLicense() {
            // license and isbn carry no @SerializedName, so Gson reads and writes them under their
            // own field names.
            return license;
        }

        /**
         * 设置网络文化经营许可证
         */
        public void setLicense(String license) {
            this.license = license;
        }

        /**
         * 获取出版物国际标准书号 ISBN
         */
        public String getIsbn() {
            return isbn;
        }

        /**
         * 设置出版物国际标准书号 ISBN
         */
        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        @Override
        public String toString() {
            return "YZXQualificationInfo{" +
                    "copyrightOwner='" + copyrightOwner + '\'' +
                    ", copyrightSoftware='" + copyrightSoftware + '\'' +
                    ", publishUnit='" + publishUnit + '\'' +
                    ", operationUnit='" + operationUnit + '\'' +
                    ", license='" + license + '\'' +
                    ", isbn='" + isbn + '\'' +
                    '}';
        }
    }

}
