// Stand-in for the Adobe AIR runtime's FREObject: an ActionScript value; none is read here.
package com.adobe.fre;

public class FREObject {
}
