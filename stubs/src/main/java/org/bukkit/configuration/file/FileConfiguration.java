// Stand-in for the Bukkit server API: a YAML config file, with the plug-in's bundled config.yml
// as its defaults.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration
{
    private final Map<String, Object> defaults;
    private final Map<String, Object> values;
    private boolean copyDefaults;

    /**
     * Reads the file when there is one; the defaults come from a stream that may be null.
     */
    public FileConfiguration(InputStream defaults, File file)
    {
        this.defaults = defaults == null ? new LinkedHashMap<>() : read(defaults);
        try (InputStream stream = file.exists() ? Files.newInputStream(file.toPath()) : null)
        {
            this.values = stream == null ? new LinkedHashMap<>() : read(stream);
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, Object> read(InputStream stream)
    {
        Map<String, Object> map = new Yaml().load(stream);
        return map == null ? new LinkedHashMap<>() : map;
    }

    // The options are kept on the configuration itself.
    public FileConfiguration options()
    {
        return this;
    }

    public void copyDefaults(boolean value)
    {
        this.copyDefaults = value;
    }

    public String getString(String path)
    {
        Object value = this.get(path);
        return value == null ? null : value.toString();
    }

    @SuppressWarnings("rawtypes")
    public List getList(String path)
    {
        // A value that is not a list throws ClassCastException in this stub, unlike Bukkit, which
        // returns null.
        return (List) this.get(path);
    }

    private Object get(String path)
    {
        Object value = find(this.values, path);
        return value != null ? value : find(this.defaults, path);
    }

    // A dotted path such as "BCmd.title" walks nested sections.
    private static Object find(Object section, String path)
    {
        for (String key : path.split("\\."))
        {
            if (!(section instanceof Map))
            {
                return null;
            }
            section = ((Map<?, ?>) section).get(key);
        }
        return section;
    }

    @SuppressWarnings("unchecked")
    public void set(String path, Object value)
    {
        String[] keys = path.split("\\.");
        Map<String, Object> section = this.values;
        for (int i = 0; i < keys.length - 1; i++)
        {
            section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
        }
        // A null value is stored here rather than removing the key as Bukkit does, so a later get
        // falls back to the default.
        section.put(keys[keys.length - 1], value);
    }

    public void save(File file)
    {
        if (this.copyDefaults)
        {
            merge(this.values, this.defaults);
        }
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        file.getParentFile().mkdirs();
        try (Writer writer = Files.newBufferedWriter(file.toPath()))
        {
            new Yaml(options).dump(this.values, writer);
        }
        catch (IOException e)
        {
            // Bukkit's save throws a checked IOException instead of this unchecked wrapper.
            throw new UncheckedIOException(e);
        }
    }

    // Adds every key of from that into lacks, section by section.
    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> into, Map<String, Object> from)
    {
        for (Map.Entry<String, Object> entry : from.entrySet())
        {
            Object present = into.putIfAbsent(entry.getKey(), entry.getValue());
            if (present instanceof Map && entry.getValue() instanceof Map)
            {
                merge((Map<String, Object>) present, (Map<String, Object>) entry.getValue());
            }
        }
    }
}
