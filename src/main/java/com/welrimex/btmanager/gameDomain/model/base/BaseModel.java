package com.welrimex.btmanager.gameDomain.model.base;

/**
 * Base for models identified by an integer id; subclasses compare equal through this id alone.
 */
public class BaseModel {

    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(final Integer id) {
        this.id = id;
    }

    @Override
    public boolean equals(final Object obj) {
        // Two objects are equal only when both ids are set, the runtime class names match and the
        // ids hold the same int value; an unsaved object with a null id equals nothing, not even
        // itself. hashCode is not overridden, so equal objects may land in different hash buckets.
        return obj != null &&
                getClass().getName().equals(obj.getClass().getName()) &&
                getId() != null && ((BaseModel) obj).getId() != null &&
                getId().intValue() == ((BaseModel) obj).getId().intValue();
    }
}
