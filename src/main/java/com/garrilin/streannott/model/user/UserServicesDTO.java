package com.garrilin.streannott.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * The user's active services and the options they give, as returned after sign-in, a coupon or an
 * in-app purchase.
 */
public class UserServicesDTO implements Serializable {
    private List<ServiceDTO> services;
    private UserOptions options;

    public List<ServiceDTO> getServices() {
        return services;
    }

    public void setServices(List<ServiceDTO> services) {
        this.services = services;
    }

    public UserOptions getOptions() {
        return options;
    }

    public void setOptions(UserOptions options) {
        this.options = options;
    }
}
