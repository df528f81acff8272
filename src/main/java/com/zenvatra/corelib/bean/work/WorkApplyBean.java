package com.zenvatra.corelib.bean.work;

/**
 * desc : 服务器关联模块的整个bean
 */

public class WorkApplyBean {
}
