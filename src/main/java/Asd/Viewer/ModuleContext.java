/*
 * Links a module id and the class name of its context to that context once it is created.
 */
package Asd.Viewer;

public class ModuleContext
{
	public int moduleId = -1;
	public String modulePath = null;
	public AsdContext viewerContext = null;
}
