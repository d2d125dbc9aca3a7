package unnamed;

import com.h.a.z.u.IMyCloud.OnDataLoadedListener;
import com.h.a.z.u.IvyCloud;

/**
 * Makes the IvyCloud.requestName call again once the facade is initialized.
 */
public class DeferredNameTask implements Runnable
{
	private final IvyCloud cloud;
	private final OnDataLoadedListener dataListener;
	
	public DeferredNameTask( IvyCloud cloud, OnDataLoadedListener dataListener )
	{
		this.cloud = cloud;
		this.dataListener = dataListener;
	}
	
	
	@Override
	public void run()
	{
		cloud.requestName( dataListener );
	}
}
