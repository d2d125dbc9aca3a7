package unnamed;

import com.h.a.z.u.IMyCloud.OnSubmitListener;
import com.h.a.z.u.IvyCloud;

/**
 * Answers as SubmitScoreHandler does: SUCCESS for an accepted request and FAILURE for a refused one.
 */
public class SaveUserDataHandler extends SubmitScoreHandler
{
	public SaveUserDataHandler( IvyCloud cloud, OnSubmitListener listener )
	{
		super( cloud, listener );
	}
}
