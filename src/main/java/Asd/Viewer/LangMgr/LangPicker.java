/*
 * Small AWT window listing the language names it shares with LangManager. OK passes the selected
 * name to LangManager.ChangeLang and closes the window; Cancel just closes it. The constructor
 * already shows the window, and init then gives the list its bounds.
 */
package Asd.Viewer.LangMgr;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;

class LangPicker extends Frame
{
    public LangPicker (LangManager langMgr, Vector langNames)
    {
        super();
        // With no layout manager, each component needs explicit bounds; the list only gets its
        // bounds in init, so callers must call init after construction.
        setLayout(null);
        
        this.langMgr = langMgr;
        names = langNames;
        
        // OK button - changes language
        okButton = new JButton("OK");
        okButton.addActionListener( new ActionListener()
            { 
                private LangPicker picker;
                
                {
                    picker = LangPicker.this;
                }
                
                public void actionPerformed(ActionEvent evt)
                {
                    picker.ChangeLang();
                    picker.dispose();
                }
            });
        
        // Cancel button - closes the language picker
        cancelButton = new JButton("Cancel");
        cancelButton.addActionListener( new ActionListener()
            { 
                private LangPicker picker;
                
                {
                    picker = LangPicker.this;
                }
                
                public void actionPerformed(ActionEvent evt)
                {
                    picker.dispose();
                }
            });
        
        // The list shows the same Vector LangManager reads from, and LangName.toString supplies
        // each row's text.
        list = new JList(names);

        add(okButton);
        add(cancelButton);
        add(list);
        
        // Preselects the first language so OK has a choice as soon as the list has entries.
        list.setSelectedIndex(0);

        okButton.setBounds(110, 140, 100, 30);
        cancelButton.setBounds(10, 140, 100, 30);
        
        setSize(220, 180);
        
        show();
    }
    
    public void init()
    {
        list.setBounds(10, 30, 200, 100);
    }
    
    public void ChangeLang()
    {
        int index = list.getSelectedIndex();
        // With no selection, OK just closes the window without changing language.
        if (index < 0)
            return;
        String langName = ((LangName)names.elementAt(index)).name;
        langMgr.ChangeLang(langName);
    }    
    
    LangManager langMgr;
    
    /**
     * Lista, amiben a nyelvek neve szerepel.
     */
    private JList list;
    private JButton okButton;
    private JButton cancelButton;
    private Vector names;
}
