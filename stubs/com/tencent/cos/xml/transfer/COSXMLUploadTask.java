// Stand-in for the Tencent COS Android SDK (not served): one upload running on a background thread; listeners are called from that thread.
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlSimpleService;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import java.util.function.Consumer;

public class COSXMLUploadTask {
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }

    private CosXmlResultListener resultListener;
    private CosXmlProgressListener progressListener;
    private TransferStateListener stateListener;
    private Consumer<CosXmlResultListener> outcome;

    COSXMLUploadTask(CosXmlSimpleService service, String bucket, String key, byte[] data) {
        // Each task gets its own daemon thread, started by the constructor; unlike the SDK's task,
        // this one has no pause, resume or cancel.
        Thread t = new Thread(() -> run(service, bucket, key, data), "cos-upload");
        t.setDaemon(true);
        t.start();
    }

    private void run(CosXmlSimpleService service, String bucket, String key, byte[] data) {
        CosXmlRequest request = new CosXmlRequest();
        state(TransferState.IN_PROGRESS);
        try {
            service.putObject(bucket, key, data, (done, total) -> { CosXmlProgressListener l = progressListener; if (l != null) l.onProgress(done, total); });
            finish(TransferState.COMPLETED, l -> l.onSuccess(request, new COSXMLUploadTaskResult()));
        } catch (CosXmlClientException e) {
            finish(TransferState.FAILED, l -> l.onFail(request, e, null));
        } catch (CosXmlServiceException e) {
            finish(TransferState.FAILED, l -> l.onFail(request, null, e));
        }
    }

    private void state(TransferState s) {
        TransferStateListener l = stateListener;
        if (l != null) l.onStateChanged(s);
    }

    /** The outcome waits for a result listener when the upload ends before one is set. */
    private synchronized void finish(TransferState s, Consumer<CosXmlResultListener> result) {
        state(s);
        if (resultListener != null) result.accept(resultListener);
        else outcome = result;
    }

    public synchronized void setCosXmlResultListener(CosXmlResultListener listener) {
        resultListener = listener;
        if (outcome != null && listener != null) {
            outcome.accept(listener);
            outcome = null;
        }
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) { progressListener = listener; }

    public void setTransferStateListener(TransferStateListener listener) { stateListener = listener; }
}
