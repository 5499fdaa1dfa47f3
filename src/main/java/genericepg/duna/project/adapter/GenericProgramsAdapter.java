package genericepg.duna.project.adapter;

import genericepg.duna.project.model.BaseProgramModel;

import java.util.List;

/**
 * The program cells of one channel row, in time order.
 */
public abstract class GenericProgramsAdapter extends GenericListAdapter<BaseProgramModel> {

    public GenericProgramsAdapter(List<? extends BaseProgramModel> programs) {
        super(programs);
    }
}
