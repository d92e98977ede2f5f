/*
 * Uploads local files to an Alibaba Cloud OSS bucket with temporary credentials fetched from an
 * STS endpoint, and reports the public URL of each stored object. asyncPutFile sends one file
 * under a random UUID name inside the bucket folder. doFile and asyncPutFileList chain those calls
 * so files go one at a time, in list order, each started from the previous success callback. The
 * mSuccessFiles, mLocalFiles and mMutilUploadCallback fields hold the state of one batch, so
 * starting a second batch while one runs replaces that state. The OSS client is built once in the
 * constructor and reused by every upload.
 */
package com.ixvitix.lovechat.oss;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.ixvitix.lovechat.constants.Constants;
import com.yeahlead.lib_logger.manager.LoggerManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OssService {
    // STS服务器请求获取 凭证地址
    public static final String STS_SERVER_URL = "https://api.app.example/commons/common/getUploadToken";
    // 阿里云节点地址
    public static final String OSS_ENDPOINT = "https://oss-cn-shanghai.aliyuncs.com";
    // bucket名称
    public static final String BUCKET_NAME = "wink-media";
    // bucket下的文件夹
    public static final String BUCKET_FLODER = "resources/default/";
    // 访问成功文件前缀
    public static final String SUCCESS_FILE_PREFIX = "https://" + BUCKET_NAME + ".oss-cn-shanghai.aliyuncs.com/";

    private OSS mOss;
    private OssServiceMutilUploadCallback mMutilUploadCallback;
    /**
     * URLs are added in upload order, and the list's size is also the index of the next local file
     * to send.
     */
    private List<String> mSuccessFiles;
    private List<String> mLocalFiles;


    public OssService(Context context) {
        // 初始化sdk
        initOssClient(context);
    }

    private void initOssClient(Context context) {
        // 使用STS的方式初始化OSSClient
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(Constants.serverUrl(STS_SERVER_URL));
        // With a 15 s connect and socket timeout and 2 retries, one failing file can take several
        // timeouts before onFailure fires.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒。
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒。
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个。
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次。
        // The host setting may point the endpoint at an IP: the SDK then names the bucket's host in the Host header.
        conf.setIpWithHeader(Uri.parse(SUCCESS_FILE_PREFIX).getHost());

        mOss = new OSSClient(context, Constants.serverUrl(OSS_ENDPOINT), credentialProvider, conf);
    }


    public void asyncPutFileList( List<String> localFiles, OssServiceMutilUploadCallback mutilUploadCallback){
        mSuccessFiles = new ArrayList<>();
        mLocalFiles = localFiles;
        mMutilUploadCallback = mutilUploadCallback;
        // The batch starts from index 0, so an empty list throws IndexOutOfBoundsException here
        // and neither callback runs.
        doFile(mLocalFiles.get(0));

    }

    public void doFile(String localFile){
        // The extension is the text after the last dot: "/sdcard/a/photo.jpg" gives "jpg". With no
        // dot, lastIndexOf returns -1, so the whole path becomes the extension.
        String localFileType = localFile.substring(localFile.lastIndexOf(".") + 1);
        // Dropping the four dashes from a UUID leaves 32 hex characters, e.g. "3f2a…9c.jpg".
        String uploadFileName = UUID.randomUUID().toString().replaceAll("\\-", "")+"."+localFileType;
        LoggerManager.getInstance().e("fileName = "+ uploadFileName);
        asyncPutFile(uploadFileName, localFile, new OssServiceSingleCallback() {
            @Override
            public void onSuccess(String fileUrl) {
                mSuccessFiles.add(fileUrl);
                // After the add, size counts finished files: with 3 files, the first success gives
                // 1 < 3, so index 1 is sent next, and the third success gives 3, which ends the
                // batch.
                if(mSuccessFiles.size() < mLocalFiles.size()) {//还未完成
                    doFile(mLocalFiles.get(mSuccessFiles.size()));
                }else{//所有文件上传完成
                    if(mMutilUploadCallback != null) {
                        List<String> successList = new ArrayList<>();//避免外面参数意外修改的影响
                        successList.addAll(mSuccessFiles);
                        mMutilUploadCallback.onSuccess(successList);
                    }
                }
            }

            @Override
            public void onFailure(String errorMsg, ClientException clientExcepion, ServiceException serviceException) {
                // A failure ends the batch: later files are never sent, and URLs already collected
                // are not passed to the caller.
                if(mMutilUploadCallback != null) {
                    mMutilUploadCallback.onFailure(errorMsg, clientExcepion, serviceException);
                }
            }
        });
    }

    public void asyncPutFile(String fileName, String uploadFilePath, final OssServiceSingleCallback callback) {

        // These early returns call neither callback, so a batch waiting on this file never
        // completes.
        if (mOss == null) {
            return;
        }

        // 文件开始上传时间，用来计算上传时间
        final long upload_start = System.currentTimeMillis();
        OSSLog.logDebug("upload start");

        if (fileName.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(uploadFilePath);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", uploadFilePath);
            // A missing file is reported with both exceptions null, and only the message names the
            // path.
            callback.onFailure("FileNotExist: " + uploadFilePath, null, null);
            return;
        }

        // 创建文件上传请求
        OSSLog.logDebug("create PutObjectRequest ");
        // The object key is the folder plus the generated name, e.g.
        // "resources/default/<uuid>.jpg".
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, BUCKET_FLODER + fileName, uploadFilePath);
        // Asks the SDK to check a CRC64 checksum of the uploaded data.
        put.setCRC64(OSSRequest.CRC64Config.YES);// 文件crc
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
                long progress = 100 * currentSize / totalSize;
            }
        });

        // 异步上传文件
        OSSLog.logDebug(" asyncPutObject ");
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 请求成功
                Log.d("PutObject", "UploadSuccess ETag =  " + result.getETag());
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());

                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - upload_start) / 1000f);
                String fileUrl = Constants.serverUrl(SUCCESS_FILE_PREFIX + request.getObjectKey());
                Log.d("fileUrl", fileUrl);
                callback.onSuccess(fileUrl);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                String errorMsg = "";
                if (clientExcepion != null) {
                    // 本地异常如网络异常
                    clientExcepion.printStackTrace();
                    errorMsg = clientExcepion.toString();
                }
                // When both exceptions are present, the service exception's text wins because it
                // is assigned last. When neither is present, the message stays "".
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    errorMsg = serviceException.toString();
                }
                callback.onFailure(errorMsg, clientExcepion, serviceException);
            }
        });
    }


    /**
     * Result of one upload: the final file URL, or a message with whichever exceptions the SDK
     * supplied.
     */
    public interface OssServiceSingleCallback{
        void onSuccess(String url);
        void onFailure(String errorMsg, ClientException clientExcepion, ServiceException serviceException);
    }

    /**
     * Result of a whole batch: all URLs in the input order, or the first failure.
     */
    public interface OssServiceMutilUploadCallback{
        void onSuccess(List<String> urls);
        void onFailure(String errorMsg, ClientException clientExcepion, ServiceException serviceException);
    }

}
