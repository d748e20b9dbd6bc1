package com.welrimex.dao;

import com.welrimex.dao.annotations.BlankId;
import com.welrimex.dao.annotations.BlankTransient;

/**
 * Base of every table model: the table is named after the subclass and its fields are the
 * columns. The public query fields shape getFiltered and get; they are not columns.
 */
public abstract class DaoBaseObject {

    /**
     * A null id means the row is not saved yet. saveOrUpdate inserts such an object and then sets
     * the id to the new row id.
     */
    @BlankId(autoincrement = true)
    private Integer id;

    /**
     * Raw SQL appended last after the field conditions, joined with AND.
     */
    @BlankTransient
    public String customWhere;
    /**
     * Replaces the select list (default *); aliases map back onto fields of the same name.
     */
    @BlankTransient
    public String customSelect;
    /**
     * Replaces the table name in FROM.
     */
    @BlankTransient
    public String customFrom;
    /**
     * The direction set by setOrderTypeAsc/Desc is appended once after the whole string.
     */
    @BlankTransient
    public String orderBy;
    /**
     * This flag is neither a column nor a filter condition. It is read only when orderBy is set.
     */
    @BlankTransient
    private boolean orderDesc;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderTypeAsc() {
        orderDesc = false;
    }

    public void setOrderTypeDesc() {
        orderDesc = true;
    }

    boolean isOrderDesc() {
        return orderDesc;
    }
}
