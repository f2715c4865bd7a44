package Asd.Viewer;

/**
 * One entry of the viewer's form history: the form shown and the module it belonged to.
 */
public class FormReference
{
	public int formId;
	public int moduleId;

	public FormReference (int formId, int moduleId)
	{
		this.formId = formId;
		this.moduleId = moduleId;
	}
}
