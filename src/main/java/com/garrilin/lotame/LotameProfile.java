/*
 * Top-level wrapper holding one Profile; either constructor or the chaining setter can supply it.
 */
package com.garrilin.lotame;

public class LotameProfile {


    Profile Profile;

    public LotameProfile(){}

    public LotameProfile(Profile profile){
        Profile = profile;
    }

    public Profile getProfile() {
        return Profile;
    }

    public LotameProfile setProfile(Profile Profile) {
        this.Profile = Profile;
        return this;
    }

}
