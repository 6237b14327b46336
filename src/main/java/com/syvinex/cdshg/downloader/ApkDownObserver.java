/*
 * Downloads a URL into a given file as an RxJava source, emitting whole-number percent progress
 * and then completing. Each subscription makes a fresh OkHttpClient and a blocking execute call,
 * so it has to be subscribed on a background scheduler. Failures reach the subscriber through
 * tryOnError, and the file stream and response are closed in finally on every path.
 */
package com.syvinex.cdshg.downloader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载apk到指定文件，发送下载进度(0~100)，完成后onComplete，失败时onError
 */
public class ApkDownObserver implements ObservableOnSubscribe<Integer>
{
    private final String url;
    private final File file;

    public ApkDownObserver(String url, File file)
    {
        this.url = url;
        this.file = file;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception
    {
        Response response = null;
        OutputStream out = null;
        try
        {
            response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            if (!response.isSuccessful())
            {
                // Any non-2xx status becomes an IOException carrying the code, handled by the
                // catch below like any other failure.
                throw new IOException("下载失败[" + response.code() + "]");
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, which keeps the progress check
            // below from ever firing.
            long total = body.contentLength();
            InputStream in = body.byteStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long sum = 0;
            int progress = 0;
            int len;
            emitter.onNext(progress);
            while ((len = in.read(buffer)) != -1)
            {
                out.write(buffer, 0, len);
                sum += len;
                // 长度未知时只在结束时发送100
                if (total > 0 && (int) (sum * 100 / total) != progress)
                {
                    // Progress is emitted only when the whole percent changes; for example, with a
                    // total of 1,000,000 the first 8192 bytes give 0 and nothing is sent, while
                    // 16384 bytes give 1 and 1 is sent.
                    progress = (int) (sum * 100 / total);
                    emitter.onNext(progress);
                }
            }
            out.flush();
            // Sends 100 once if the loop never reached it, for an unknown length or a short body,
            // and skips it if the loop already did.
            if (progress != 100)
            {
                emitter.onNext(100);
            }
            emitter.onComplete();
        } catch (Exception e)
        {
            // tryOnError drops the error when the subscriber has already disposed, instead of
            // passing it to the global RxJava error handler.
            emitter.tryOnError(e);
        } finally
        {
            if (out != null)
            {
                out.close();
            }
            if (response != null)
            {
                response.close();
            }
        }
    }
}
