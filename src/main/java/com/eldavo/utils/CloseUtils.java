/*
 * Closes any number of streams in order and skips null entries. An IOException from one close is
 * printed and does not stop the remaining ones from closing.
 */
package com.eldavo.utils;

import java.io.Closeable;
import java.io.IOException;

/**
 * 关闭IO，忽略null和关闭时的异常
 */
public class CloseUtils {

    private CloseUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    public static void closeIO(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
