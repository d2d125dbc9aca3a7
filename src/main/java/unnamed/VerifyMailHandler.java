package unnamed;

import com.h.a.z.u.IMyCloud.OnVerifiedListener;
import com.h.a.z.u.IvyCloud;

/**
 * Answers as VerifyCodeHandler does: true for an accepted request and false for a refused one.
 */
public class VerifyMailHandler extends VerifyCodeHandler
{
	public VerifyMailHandler( IvyCloud cloud, OnVerifiedListener listener )
	{
		super( cloud, listener );
	}
}
