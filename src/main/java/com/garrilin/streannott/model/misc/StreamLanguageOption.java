package com.garrilin.streannott.model.misc;

import com.garrilin.streannott.model.content.Stream;

/**
 * A row of the language picker: a stream and the label shown for it.
 */
public class StreamLanguageOption {
    private Stream stream;
    private String name;

    public Stream getStream() {
        return stream;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
