/*
 * Runtime entry point. createContext ignores contextType and returns a new GoogleFreContext each
 * time, while initialize and dispose do nothing.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class GoogleFreExtension implements FREExtension{
@Override
public void initialize()
{

}

@Override
public FREContext createContext(String contextType)
{
	
	return new GoogleFreContext();
}

@Override
public void dispose()
{
}
}
