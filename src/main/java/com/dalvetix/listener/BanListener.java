/*
 * Keeps an in-memory list of unique strings mirrored to a text file with one entry per line. The
 * constructor creates the file if it is absent, load appends the file's lines to the list, and
 * save rewrites the whole file from it. add, remove and contains touch only memory, so changes
 * reach disk only when save is called.
 */
package com.dalvetix.listener;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class BanListener {
	
	public BanListener(File file) {
        this.banFile = file;
        this.values = new ArrayList<>();

        if(!banFile.exists()) {
            try {
                banFile.createNewFile(); //Creates the file if it doesn't exist.
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private File banFile;
    private ArrayList<String> values;

    /**
     * Each line is checked before it is added, so calling load twice adds nothing new. An entry
     * removed in memory but not yet saved comes back if load runs again.
     */
    public final void load() {

        try {
            DataInputStream in = new DataInputStream(new FileInputStream(banFile));
            BufferedReader scan = new BufferedReader(new InputStreamReader(in));
            String line;
            while ((line = scan.readLine()) != null) {
                if(!this.contains(line)) { //Skips duplicate entries

                    values.add(line);
                }
            }

            scan.close();
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FileWriter truncates the file first, so the file ends up holding exactly the current list.
     */
    public final void save() {
        try {
            FileWriter fileWriter = new FileWriter(banFile);
            BufferedWriter write = new BufferedWriter(fileWriter);

            for(String bans: values) {
                write.write(bans);
                write.newLine();
            }

            write.close();
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Matching is exact and case sensitive, as String.equals is.
     */
    public final boolean contains(String value) {
        return values.contains(value);
    }

    public final void add(String value) {
        if(!this.contains(value)) {
            values.add(value);
        }
    }

    public final void remove(String value) {
        values.remove(value);
    }

    /**
     * Returns the live list, so callers that add to it directly skip the duplicate check in add.
     */
    public final ArrayList<String> getValues() {
        return values;
    }
	
}
