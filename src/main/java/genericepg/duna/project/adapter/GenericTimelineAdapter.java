package genericepg.duna.project.adapter;

import genericepg.duna.project.model.BaseTimelineModel;

import java.util.List;

/**
 * The slots of the horizontal time axis, in time order.
 */
public abstract class GenericTimelineAdapter extends GenericListAdapter<BaseTimelineModel> {

    public GenericTimelineAdapter(List<? extends BaseTimelineModel> timeline) {
        super(timeline);
    }
}
