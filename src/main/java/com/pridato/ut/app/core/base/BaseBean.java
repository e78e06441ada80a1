/*
 * Base entity that gives subclasses one read-only string id.
 */
package com.pridato.ut.app.core.base;

/**
 * 类描述：实体类基类，带 id
 */
public class BaseBean {

    private String id;

    public String getId() {
        return id;
    }
}
