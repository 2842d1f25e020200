/*
 * Runnable that records one connection in the shared ReadWriteFileSingleton preferences and then
 * rewrites the preferences file with Java serialization. It reads and changes the static
 * preferences object and the two path fields of ReadWriteFileSingleton, so those must be set
 * before run is called. Running it on another thread while other code also changes
 * connectionsVector shares that vector without locking here.
 */
package com.britefen.singletons;

import com.britefen.wizarddos.ConnectionDO;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

class ReadWriteFileSingletonClosure implements Runnable {
    private final ConnectionDO connection;
    
    ReadWriteFileSingletonClosure(final ConnectionDO connection) {
        this.connection = connection;
    }
    
    // Keeps the previous file as a backup, then saves the preferences with this connection
    @Override
    public void run() {
        final File file = new File(ReadWriteFileSingleton.preferencesFilePath);
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            if (file.exists()) {
                // An older backup is deleted first so the rename has a free target name. The
                // current file then becomes the only backup.
                final File backupFile = new File(ReadWriteFileSingleton.backupFilePath);
                if (backupFile.exists()) {
                    backupFile.delete();
                }
                final File backupTarget = new File(ReadWriteFileSingleton.backupFilePath);
                file.renameTo(backupTarget);
            }
            // Removing an equal entry before adding moves the connection to the end of the vector
            // instead of storing it twice. Which entry counts as equal depends on
            // ConnectionDO.equals.
            if (ReadWriteFileSingleton.preferences.connectionsVector.contains(this.connection)) {
                ReadWriteFileSingleton.preferences.connectionsVector.remove(this.connection);
            }
            ReadWriteFileSingleton.preferences.connectionsVector.add(this.connection);
            // Creates or truncates the preferences file at its usual path, which is empty after
            // the rename.
            fileOutputStream = new FileOutputStream(file);
            (objectOutputStream = new ObjectOutputStream(fileOutputStream)).writeObject(ReadWriteFileSingleton.preferences);
            // Flushing pushes the serialized bytes out before the streams are closed in the
            // finally block.
            objectOutputStream.flush();
        }
        catch (IOException e) {
        }
        finally {
            try {
                // The underlying file stream is closed before the object stream that wraps it.
                // Either stream may be null if opening it failed.
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
            }
            catch (IOException e2) {
                e2.printStackTrace();
            }
        }
    }
}
