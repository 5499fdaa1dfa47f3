package com.garrilin.streannott.cableoperator.model;

import java.io.Serializable;

/**
 * A cable operator linked to a user; travels inside the Serializable UserDTO.
 */
public class CableOperatorUserDTOInfo implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
