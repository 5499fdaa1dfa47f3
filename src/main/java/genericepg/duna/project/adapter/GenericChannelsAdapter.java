package genericepg.duna.project.adapter;

import java.util.List;

/**
 * The channel column: one row per channel, in the same order as the program rows.
 */
public abstract class GenericChannelsAdapter extends GenericListAdapter<Object> {

    public GenericChannelsAdapter(List<?> channels) {
        super(channels);
    }
}
