package com.garrilin.streannott.epg.interfaces;

/**
 * Listener slot of the EPG timeline. EpgCustomView keeps a field of this type but calls nothing
 * on it, so it declares no callback.
 */
public interface TimelineListener {
}
