// Stand-in for Tencent COS's COSXMLUploadTask (not served here). It stores the file in the backend
// stand-in's bucket at {scheme}://{endpointSuffix}/cos/{bucket}/{key}, sending the bytes as
// application/octet-stream and reporting progress piece by piece. A file up to divisionForUpload
// goes up in one PUT. A bigger one is a sliced upload under an upload id (the one given, else a new
// one, which the app keeps to resume with): GET {url}?uploadId= lists the part numbers the bucket
// holds, each missing slice of sliceSizeForUpload bytes is PUT to {url}?partNumber=&uploadId=, and
// POST {url}?uploadId= joins the parts into the object. A 2xx answer to the last request is success,
// with accessUrl = the object's URL; another answer fails the upload with a CosXmlServiceException
// whose error code is the HTTP status.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

public final class COSXMLUploadTask extends COSXMLTask {
    private static final MediaType OCTET_STREAM = MediaType.get("application/octet-stream");
    private static final OkHttpClient httpClient = new OkHttpClient();

    private final CosXmlSimpleService cosService;
    private final TransferConfig config;
    private final String bucket;
    private final String cosPath;
    private final File file;
    private final String uploadId;
    private volatile Call call;

    COSXMLUploadTask(CosXmlSimpleService cosService, TransferConfig config, String bucket, String cosPath, String srcPath, String uploadId) {
        this.cosService = cosService;
        this.config = config;
        this.bucket = bucket;
        this.cosPath = cosPath;
        this.file = new File(srcPath);
        boolean sliced = file.length() > config.divisionForUpload;
        this.uploadId = !sliced ? null
                : uploadId != null && !uploadId.isEmpty() ? uploadId
                : UUID.randomUUID().toString().replace("-", "");
    }

    /** The id of an upload above divisionForUpload, to continue it later; null for a smaller file. */
    public String getUploadId() {
        return uploadId;
    }

    @Override
    void onCancel() {
        Call running = call;
        if (running != null) {
            running.cancel();
        }
    }

    void run() {
        if (bucket == null || bucket.isEmpty()) {
            finish(null, new CosXmlClientException(10000, "bucket is not set", null), null);
            return;
        }
        if (!file.isFile()) {
            finish(null, new CosXmlClientException(10003, "source file not found: " + file, null), null);
            return;
        }
        String url = cosService.getObjectUrl(bucket, null, cosPath);
        long size = file.length();
        try {
            if (uploadId == null) {
                send(new Request.Builder().url(url).put(body(0, size, 0, size)).build());
            } else {
                String upload = url + "?uploadId=" + uploadId;
                Set<String> held = new HashSet<>(Arrays.asList(send(new Request.Builder().url(upload).build()).split("\n")));
                long slice = config.sliceSizeForUpload;
                for (long offset = 0; offset < size; offset += slice) {
                    long number = offset / slice + 1;
                    if (!held.contains(String.valueOf(number))) {
                        // The slice's body reports its progress as it is sent.
                        String part = url + "?partNumber=" + number + "&uploadId=" + uploadId;
                        send(new Request.Builder().url(part).put(body(offset, Math.min(slice, size - offset), offset, size)).build());
                    } else {
                        progress(Math.min(offset + slice, size), size);
                    }
                }
                send(new Request.Builder().url(upload).post(RequestBody.create(new byte[0], OCTET_STREAM)).build());
            }
            if (cancelled) {
                return;
            }
            CosXmlResult result = new CosXmlResult();
            result.accessUrl = url;
            finish(result, null, null);
        } catch (CosXmlServiceException e) {
            finish(null, null, e);
        } catch (IOException | RuntimeException e) {
            finish(null, new CosXmlClientException(20001, String.valueOf(e.getMessage()), e), null);
        }
    }

    /** Runs one request of the upload and returns its answer's text; a non-2xx answer throws. */
    private String send(Request request) throws IOException, CosXmlServiceException {
        call = httpClient.newCall(request);
        if (cancelled) {
            call.cancel();
        }
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                CosXmlServiceException e = new CosXmlServiceException(request.method() + " " + request.url() + ": HTTP " + response.code());
                e.setErrorCode(String.valueOf(response.code()));
                throw e;
            }
            return response.body() != null ? response.body().string() : "";
        }
    }

    /** length bytes of the file from offset, reporting progress (done + what is sent) of total as they go. */
    private RequestBody body(long offset, long length, long done, long total) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return OCTET_STREAM;
            }

            @Override
            public long contentLength() {
                return length;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[64 * 1024];
                try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
                    in.seek(offset);
                    long written = 0;
                    while (written < length) {
                        int read = in.read(buffer, 0, (int) Math.min(buffer.length, length - written));
                        if (read < 0) {
                            throw new IOException("file shrank while uploading: " + file);
                        }
                        sink.write(buffer, 0, read);
                        written += read;
                        progress(done + written, total);
                    }
                }
            }
        };
    }
}
