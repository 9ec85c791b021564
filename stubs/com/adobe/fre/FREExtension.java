// Stand-in for the Adobe AIR runtime's FREExtension: the interface the runtime loads an extension by.
package com.adobe.fre;

public interface FREExtension {
	void initialize();

	FREContext createContext(String contextType);

	void dispose();
}
