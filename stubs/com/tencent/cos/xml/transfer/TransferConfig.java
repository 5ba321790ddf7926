// Stand-in for Tencent COS's TransferConfig (not served here): an upload above divisionForUpload
// bytes goes up in slices of sliceSizeForUpload bytes, under an upload id that can resume it. The
// stand-in copies nothing, so the copy sizes are taken and not used.
package com.tencent.cos.xml.transfer;

public class TransferConfig {
    final long divisionForUpload;
    final long sliceSizeForUpload;

    private TransferConfig(Builder builder) {
        divisionForUpload = builder.divisionForUpload;
        sliceSizeForUpload = builder.sliceSizeForUpload;
    }

    public static class Builder {
        private long divisionForUpload = 2L * 1024 * 1024;
        private long sliceSizeForUpload = 1024L * 1024;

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
            this.sliceSizeForUpload = sliceSizeForUpload;
            return this;
        }

        public TransferConfig build() {
            return new TransferConfig(this);
        }
    }
}
