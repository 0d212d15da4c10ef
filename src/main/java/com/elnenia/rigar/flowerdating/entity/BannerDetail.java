/*
 * Holds one banner template record: a template mark, its JSON content as text, a creation time,
 * and delete and status flags, with plain getters and setters and no other logic.
 */
package com.elnenia.rigar.flowerdating.entity;

import java.util.Date;

public class BannerDetail {
    private Long id;
    private String templateMark;//模版标识
    /**
     * Kept as an unparsed string; nothing in this class reads or checks it.
     */
    private String jsonContent;//模版内容
    private Date creatTime;
    /**
     * Integer flags with no default, so both are null until set.
     */
    private Integer isDelete;
    private Integer status;

    public Date getCreatTime() {
        return creatTime;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public Integer getStatus() {
        return status;
    }

    public String getTemplateMark() {
        return templateMark;
    }

    public void setCreatTime(Date creatTime) {
        this.creatTime = creatTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setTemplateMark(String templateMark) {
        this.templateMark = templateMark;
    }
}
