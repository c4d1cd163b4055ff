/*
 * Turns the record of one API call into a multi-line log text. A caller gets a WireObject from
 * build, which stamps it with the next serial number. The caller then fills in the type, input,
 * response, exception and elapsed time through chained setters and passes the object to wire. wire
 * serializes the response with fastjson, shortens oversized string values through replaceLog, and
 * prefixes every output line with the serial number so the lines of concurrent calls can be told
 * apart.
 */
package com.dradano.production.sdk.log;

import com.alibaba.fastjson.JSON;
import com.dradano.production.sdk.OpenResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Wire {

    // 记录日志
    private static final Logger log = LoggerFactory.getLogger(Wire.class);
    // 换行
    private static String LINE = System.getProperty("line.separator");
    // 入参详细日志的分隔符
    private static final String IN_HEADER = " - >> ";
    // 出参详细日志的分隔符
    private static final String OUT_HEADER = " - << ";
    /**
     * 替换大于2000个非逗号字符串，为*,防止日志过大
     */
    private static final String bigJsonPattern = "(:\\s*\"[^,\":]{2000,}?\")";

    /**
     * 替换大json,防止日志太大
     */
    public static String replaceLog(String logStr) {
        // Null yields an empty string. Otherwise any colon followed by a quoted value of 2000 or
        // more characters with no comma, quote or colon inside becomes :"*". For example,
        // "data":"<2500 letters>" turns into "data":"*", while a long value that contains a comma
        // is left as it is.
        if (logStr == null) {
            return "";
        }
        // 防止输出太长的日志
        return logStr.replaceAll(bigJsonPattern, ":\"*\"");

    }


    /**
     * 拼装一次接口调用的日志内容
     *
     * @param wireObject 输出日志参数信息
     */
    public static String wire(Wire.WireObject wireObject) {

        long serialNumber = wireObject.serialNumber;
        String inStr = wireObject.in;
        OpenResponse out = wireObject.out;
        long time = wireObject.time;
        Throwable e = wireObject.e;


        String outStr = "";
        String eStr = "";
        if (out != null) {
            outStr = replaceLog(JSON.toJSONString(out));
        }
        inStr = replaceLog(inStr);
        if (e != null) {
            // getMessage may return null, which StringBuilder then appends as the text null.
            eStr = e.getMessage();
        }
        StringBuilder buffer = new StringBuilder();
        buffer.append(LINE);
        buffer.append(serialNumber).append(IN_HEADER).append("api-url:  ").append(wireObject.apiUrl).append(LINE);
        buffer.append(serialNumber).append(IN_HEADER).append("api-type: ").append(wireObject.apiType).append(LINE);
        buffer.append(serialNumber).append(IN_HEADER).append("api-in:   ").append(inStr).append(LINE);
        buffer.append(serialNumber).append(OUT_HEADER).append("api-out:  ").append(outStr).append(LINE);
        buffer.append(serialNumber).append(OUT_HEADER).append("api-ex:   ").append(eStr).append(LINE);
        buffer.append(serialNumber).append(OUT_HEADER).append("api-time:  ").append(time).append("毫秒").append(LINE);
        buffer.append(serialNumber).append("----------------------------------------------------------").append(LINE);
        return buffer.toString();


    }

    public static class WireObject {

        private String apiType;
        private final String apiUrl;
        private final long serialNumber;

        private String in;
        private OpenResponse out;
        private Throwable e;
        private long time;

        private WireObject(String apiUrl) {
            this.apiUrl = apiUrl;
            // The serial is taken here at construction, so numbers follow build order, not the
            // order in which calls are logged.
            this.serialNumber = WireAtomicCount.incr();
        }


        public Wire.WireObject setIn(String in) {
            this.in = in;
            return this;
        }

        public Wire.WireObject setOut(OpenResponse out) {
            this.out = out;
            return this;
        }

        public Wire.WireObject setApiType(String apiType) {
            this.apiType = apiType;
            return this;
        }

        public Wire.WireObject setException(Throwable e) {
            this.e = e;
            return this;
        }

        public Wire.WireObject setTime(long time) {
            this.time = time;
            return this;
        }

        public static Wire.WireObject build(String apiUrl){
            return new WireObject(apiUrl);
        }
    }
}
