package com.dradano.production.sdk.log;

public interface LogWire {

    /**
     * 记录接口访问的过程,包括入参，出参和接口异常，接口用时
     *
     * @param logMsg 日志信息
     */
    void log(String logMsg);

    //默认的日志处理
    LogWire DEF_LOG = new LogWire() {
        @Override
        public void log(String logMsg) {
            //nothing to do
        }
    };
}
