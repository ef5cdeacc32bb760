/*
 * Reads the whole response stream into one string and hands it to the subclass's parseResponse. It
 * converts a null stream, an empty stream and JSON errors into YouzanException. It closes the
 * stream in every case, whether parsing succeeds or fails.
 */
package com.youzan.sdk.http.engine;

import com.youzan.sdk.YouzanException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

import org.json.JSONException;

public abstract class StringEngine<MODEL> extends Engine<MODEL> {

    /**
     * 默认返回值的格式
     */
    private String format = "utf-8";

    private String getFormat() {
        return format;
    }

    /**
     * 设置返回值的格式
     *
     * @param format 返回值的格式
     */
    public void setFormat(String format) {
        this.format = format;
    }

    // ----------------------------------------
    // override methods
    // ----------------------------------------
    @Override
    protected MODEL parseStream(InputStream in) throws YouzanException {
        if (in == null) {
            throw new YouzanException("Input Stream Is Null On Read Byte From Input Stream");
        }

        try {
            // The "\\A" delimiter matches only at the start of input, so the first token is the
            // whole stream.
            Scanner scanner = new Scanner(in).useDelimiter("\\A");
            // An empty stream yields no token and is reported as an error rather than as an empty
            // string.
            if (!scanner.hasNext()) {
                throw new YouzanException("String stream is null");
            }

            // A YouzanException raised by parseResponse is not caught here and reaches the caller
            // unchanged.
            return parseResponse(scanner.next());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new YouzanException("Json parse error");
        } finally {
            // Runs after both the return and the throw paths; a failure to close is printed, not
            // rethrown.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    protected abstract MODEL parseResponse(String string) throws YouzanException, JSONException;
}
