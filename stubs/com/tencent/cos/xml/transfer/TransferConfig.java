// Stand-in for Tencent COS's TransferConfig (not served here): an upload above divisionForUpload
// bytes is a resumable one with an upload id. The stand-in sends every upload in one request and
// copies nothing, so the slice and copy sizes are taken and not used.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    final long divisionForUpload;

    private TransferConfig(Builder builder) {
        divisionForUpload = builder.divisionForUpload;
    }

    public static class Builder {
        private long divisionForUpload = 2L * 1024 * 1024;

        public Builder setDividsionForCopy(long divisionForCopy) {
            return this;
        }

        public Builder setSliceSizeForCopy(long sliceSizeForCopy) {
            return this;
        }

        public Builder setDivisionForUpload(long divisionForUpload) {
            this.divisionForUpload = divisionForUpload;
            return this;
        }

        public Builder setSliceSizeForUpload(long sliceSizeForUpload) {
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
