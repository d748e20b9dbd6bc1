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
        // itself. hashCode follows the id, so equal objects land in the same hash bucket.
        return obj != null &&
                getClass().getName().equals(obj.getClass().getName()) &&
                getId() != null && ((BaseModel) obj).getId() != null &&
                getId().intValue() == ((BaseModel) obj).getId().intValue();
    }

    @Override
    public int hashCode() {
        return getId() != null ? getId().intValue() : super.hashCode();
    }
}
