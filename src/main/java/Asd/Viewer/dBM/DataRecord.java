/*
 * Serializable holder for an array of string fields; its read and write methods only delegate to
 * default serialization.
 */
package Asd.Viewer.dBM;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public
class DataRecord implements java.io.Serializable
{
    void readObject(ObjectInputStream in) throws java.io.IOException, java.lang.ClassNotFoundException
    {
        in.defaultReadObject();
    }

    void writeObject(ObjectOutputStream out) throws IOException
    {
        out.defaultWriteObject();
    }

    public String[] fields;
}
