/*
 * Update event holding a task id plus result, progress and fileTotalSize fields, which all start
 * at 0 and are filled by the sender.
 */
package com.melnetec.superclean.bean.eventtypes;

import event.BaseEvent;

import java.util.UUID;

/**
 * @brief 应用升级事件
 */

public class ET_Update extends BaseEvent {
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();//获取版本更新返回数据
    public int result = 0;//获取版本更新结果
    public static final int TASKID_DOWNLOAD_REFRESH = UUID.randomUUID().hashCode();//下载新版本更新
    public int progress = 0;//下载新版本进度值
    public int fileTotalSize = 0;

    public ET_Update(int taskId) {
        this.taskId = taskId;
    }
}
