// Stand-in for the SIP core library's Config (org.linphone.core): sections of keys and values kept in an
// ini file, written back on each change. Not the library's code.
package org.linphone.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

public class Config {
    private final String path;
    private final Map<String, Map<String, String>> sections = new LinkedHashMap<>();

    public Config(String path) {
        this.path = path;
        if (path == null || !new File(path).isFile()) return;
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            Map<String, String> section = null;
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = sections.computeIfAbsent(line.substring(1, line.length() - 1), k -> new LinkedHashMap<>());
                } else if (section != null && line.contains("=") && !line.startsWith("#")) {
                    int eq = line.indexOf('=');
                    section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    public String getString(String section, String key, String defaultValue) {
        Map<String, String> s = sections.get(section);
        String value = s == null ? null : s.get(key);
        return value == null ? defaultValue : value;
    }

    public float getFloat(String section, String key, float defaultValue) {
        String value = getString(section, key, null);
        return value == null ? defaultValue : Float.parseFloat(value);
    }

    public String[] getSectionsNamesList() {
        return sections.keySet().toArray(new String[0]);
    }

    public void setString(String section, String key, String value) {
        if (value == null) {
            Map<String, String> s = sections.get(section);
            if (s != null) s.remove(key);
        } else {
            sections.computeIfAbsent(section, k -> new LinkedHashMap<>()).put(key, value);
        }
        // This stub writes the whole file after every setString, while the SIP core library only
        // marks its config as changed and writes it when sync() is called.
        sync();
    }

    /** Writes the sections back to the ini file. */
    public void sync() {
        if (path == null) return;
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Map<String, String>> s : sections.entrySet()) {
            out.append('[').append(s.getKey()).append("]\n");
            for (Map.Entry<String, String> e : s.getValue().entrySet()) {
                out.append(e.getKey()).append('=').append(e.getValue()).append('\n');
            }
            out.append('\n');
        }
        try (FileWriter w = new FileWriter(path)) {
            w.write(out.toString());
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + path, e);
        }
    }
}
