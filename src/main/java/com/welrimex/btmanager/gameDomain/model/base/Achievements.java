/*
 * Holds four boxed fields behind plain getters and setters, with no checks or derived values. Each
 * starts as null, so a caller that unboxes one before it is set, such as reading getRoty() into a
 * boolean, gets a NullPointerException.
 */
package com.welrimex.btmanager.gameDomain.model.base;

public class Achievements {

    private Integer allStars;
    private Integer mvps;
    private Integer rings;
    private Boolean roty;

    public Integer getAllStars() {
        return allStars;
    }

    public void setAllStars(final Integer allStars) {
        this.allStars = allStars;
    }

    public Integer getMvps() {
        return mvps;
    }

    public void setMvps(final Integer mvps) {
        this.mvps = mvps;
    }

    public Integer getRings() {
        return rings;
    }

    public void setRings(final Integer rings) {
        this.rings = rings;
    }

    public Boolean getRoty() {
        return roty;
    }

    public void setRoty(final Boolean roty) {
        this.roty = roty;
    }
}
