/*
 * Runs as a command-line step with the target directory as args[0]. It unpacks each AAR, rewrites
 * and compiles each library's res/, and then runs one aapt2 link over all of them, the app's res
 * and a filtered manifest. Two pieces of state are built before any rewrite: the set of framework
 * attr names from frameworkAttrs, and the macros map gathered from every library, so a library's
 * @macro reference resolves even when another library defines it. Unpacked folders, rewritten
 * trees, res.zip files and the attr cache are reused when they exist, so deleting them is what
 * forces them to be rebuilt.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build step (run by pom.xml before anything resolves the AAR class jars).
 * Takes classes.jar, res/ and the manifest out of each AAR in target/aar-files, rewrites the
 * libraries' resources into the forms that Debian's aapt2 (API 29 framework) reads, links them with
 * the app's own res/ into target/resources.ap_, writes the libraries' R classes and Robolectric's
 * test_config.properties. The first commit's own R classes stay as they are: their ids come from
 * res/values/public.xml. aapt2, not aapt, links: aapt wants attr as the first type (0x01), while
 * those R classes number types as aapt2 does (anim 0x01, attr 0x03, ...).
 */
public class LinkRes {
    /**
     * Framework resource APK: aapt dumps it for attr names, and aapt2 link reads it through -I.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * Matches only a macro whose body holds no tag. Group 1 is the name and group 2 the raw body
     * text.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>");
    /**
     * Matches one android: attribute with its leading whitespace, so removing a match leaves no
     * double space. Group 1 is the prefixed name, and substring(8) drops the 8 characters of
     * "android:".
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("\\s(android:[A-Za-z_]+)=\"[^\"]*\"");
    /**
     * Matches an attr or item named android:x, either self-closing or up to its own close tag (\1
     * back-reference). It is lazy so it stops at the first close tag, and DOTALL so bodies may
     * span lines. Group 2 is the bare name.
     */
    static final Pattern ANDROID_NAME = Pattern.compile("<(attr|item) name=\"android:([A-Za-z_]+)\"[^>]*?(/>|>.*?</\\1>)", Pattern.DOTALL);
    /**
     * Only empty id elements match: self-closing, or an open and close tag with just whitespace
     * between.
     */
    static final Pattern ID_TAG = Pattern.compile("<id name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
    static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr [^>]*name=\"android:[^>]*>");

    public static void main(String[] args) throws Exception {
        // aar holds unpacked libraries, aar-res holds their rewritten resources, and
        // generated-sources/r receives aapt2's R sources.
        Path target = Paths.get(args[0]);
        Path aars = target.resolve("aar"), fixed = target.resolve("aar-res"), gen = target.resolve("generated-sources/r");
        Set<String> known = frameworkAttrs(target);
        Map<String, String> macros = new HashMap<>();
        List<Path> libs = new ArrayList<>();
        try (Stream<Path> files = Files.list(target.resolve("aar-files"))) {
            // Sorting fixes the library order, and with it the overlay order and macro precedence,
            // from run to run.
            for (Path aar : files.sorted().collect(Collectors.toList())) {
                Path dir = aars.resolve(aar.getFileName().toString().replace(".aar", ""));
                // An existing manifest means the AAR was already unpacked, so the zip is read only
                // once.
                if (!Files.exists(dir.resolve("AndroidManifest.xml"))) unzip(aar, dir);
                if (!Files.exists(dir.resolve("classes.jar"))) emptyJar(dir.resolve("classes.jar"));
                // Only libraries with a res/ folder take part in macros, rewriting and linking;
                // the others only get their jar.
                if (Files.isDirectory(dir.resolve("res"))) libs.add(dir);
            }
        }
        for (Path lib : libs) collectMacros(lib.resolve("res"), macros);
        // The manifest aapt2 reads keeps only the android: attributes that the API 29 framework knows.
        Path manifest = target.resolve("AndroidManifest.xml");
        // Example: ` android:foo="x"` with foo unknown to the framework becomes "" and the rest of
        // the tag stays.
        Files.writeString(manifest, replace(ANDROID_ATTR, Files.readString(Paths.get("src/main/AndroidManifest.xml")),
                m -> known.contains(m.group(1).substring(8)) ? m.group() : ""));
        // Every input below is passed with -R, and --auto-add-overlay lets those overlays add new
        // resources without an add-resource tag.
        List<String> cmd = new ArrayList<>(List.of("aapt2", "link", "--auto-add-overlay", "--warn-manifest-validation",
                "--manifest", manifest.toString()));
        // Colon-separated library packages for --extra-packages, so aapt2 also writes an R class
        // for each library package.
        StringBuilder pkgs = new StringBuilder();
        List<String> overlays = new ArrayList<>();
        for (Path lib : libs) {
            Path out = fixed.resolve(lib.getFileName()).resolve("res");
            // An existing rewritten tree is used as is, even if the attr set or the macros have
            // changed since it was written.
            if (!Files.exists(out)) rewrite(lib.resolve("res"), out, known, macros);
            Path flat = out.resolveSibling("res.zip");
            if (!Files.exists(flat)) compile(out, flat);
            // A later overlay wins: the libraries go in reverse order, the app's own res last.
            overlays.add(0, flat.toString());
            // Takes the first package attribute in the library manifest. A manifest without one
            // adds no package.
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(lib.resolve("AndroidManifest.xml")));
            if (m.find()) pkgs.append(pkgs.length() > 0 ? ":" : "").append(m.group(1));
        }
        // The app's res is compiled on every run and added last, so its values win over every
        // library.
        overlays.add(compile(Paths.get("src/main/res"), target.resolve("app-res.zip")).toString());
        for (String o : overlays) cmd.addAll(List.of("-R", o));
        Files.createDirectories(gen);
        if (Files.isDirectory(Paths.get("src/main/assets"))) cmd.addAll(List.of("-A", "src/main/assets"));
        // The framework APK is a read-only include, not an overlay. The R sources go to gen and
        // the linked resources to resources.ap_.
        cmd.addAll(List.of("-I", FRAMEWORK, "--java", gen.toString(),
                "-o", target.resolve("resources.ap_").toString(), "--extra-packages", pkgs.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any R file is touched or the config is written.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt2 link failed");
        // Only the libraries' R classes from this link are kept: the files written for these two
        // packages are deleted, and a missing one is not an error.
        Files.deleteIfExists(gen.resolve("cylador/faceapp/galberio/R.java"));
        Files.deleteIfExists(gen.resolve("com/zallator/module_framework/R.java"));
        // Robolectric reads com/android/tools/test_config.properties from the test classpath, so
        // it goes under test-classes.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // The current directory is taken as the project root, as are the relative src/main paths
        // above, so the step must run from there.
        Path base = Paths.get("").toAbsolutePath();
        Files.writeString(config, "android_resource_apk=" + target.toAbsolutePath().resolve("resources.ap_")
                + "\nandroid_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml")
                + "\nandroid_merged_assets=" + base.resolve("src/main/assets")
                + "\nandroid_custom_package=cylador.faceapp.galberio\n");
    }

    /** Names of the attrs that the API 29 framework declares. */
    static Set<String> frameworkAttrs(Path target) throws Exception {
        // Once written, the cache is read instead of running aapt again.
        Path cache = target.resolve("framework-attrs.txt");
        if (!Files.exists(cache)) {
            Files.createDirectories(target);
            // stderr is merged into stdout. All output is read before waitFor, so the child never
            // blocks on a full pipe.
            Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
            // TreeSet drops duplicate names, and the cache holds one sorted name per line.
            Set<String> names = new TreeSet<>();
            Matcher m = Pattern.compile("android:attr/([A-Za-z_]+)").matcher(new String(p.getInputStream().readAllBytes()));
            while (m.find()) names.add(m.group(1));
            p.waitFor();
            Files.write(cache, names);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    static Path compile(Path res, Path zip) throws Exception {
        // aapt2 compile --dir packs every flat file of the tree into this one zip, and any older
        // zip is removed first.
        Files.deleteIfExists(zip);
        Process p = new ProcessBuilder("aapt2", "compile", "--dir", res.toString(), "-o", zip.toString()).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt2 compile failed: " + res);
        return zip;
    }

    static void unzip(Path aar, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(aar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // Keeps only classes.jar, the manifest, res/ and libs/. Directory entries are
                // skipped because createDirectories makes every parent.
                if (e.isDirectory() || !(n.equals("classes.jar") || n.equals("AndroidManifest.xml") || n.startsWith("res/") || n.startsWith("libs/"))) continue;
                Path f = dir.resolve(n);
                Files.createDirectories(f.getParent());
                // Copies just the current entry's bytes. REPLACE_EXISTING lets a rerun over a
                // partly unpacked folder overwrite files.
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void emptyJar(Path jar) throws IOException {
        Files.createDirectories(jar.getParent());
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(jar))) {
            // The jar holds one META-INF/ directory entry and no classes.
            out.putNextEntry(new ZipEntry("META-INF/"));
        }
    }

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose immediate folder starts with values are scanned, such as values
            // and values-v21.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                Matcher m = MACRO.matcher(Files.readString(f));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
    }

    /** Keeps the folders that the default configuration reads (no locale, no API level past 29). */
    static boolean keep(String folder) {
        // parts[0] is the resource type. Examples: layout stays, drawable-xhdpi-v21 stays,
        // values-v31 is dropped and values-zh is dropped.
        String[] parts = folder.split("-");
        for (int i = 1; i < parts.length; i++) {
            String q = parts[i];
            // A version qualifier is kept only up to v29.
            if (q.matches("v\\d+")) { if (Integer.parseInt(q.substring(1)) > 29) return false; continue; }
            // Any other qualifier, such as a locale, night or sw600dp, drops the folder.
            if (!q.matches("(l|m|h|xh|xxh|xxxh|any|no)dpi")) return false;
        }
        return true;
    }

    static void rewrite(Path res, Path out, Set<String> known, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String folder = f.getParent().getFileName().toString();
                // The folder is the file's immediate parent, so its qualifiers decide the file.
                if (!keep(folder)) continue;
                Path dest = out.resolve(res.relativize(f).toString());
                Files.createDirectories(dest.getParent());
                // Non-XML files such as PNGs are copied byte for byte.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(f);
                // Macro definitions are removed, then references are inlined, but only where
                // @macro/name is directly followed by < or a quote. Example: a body of 8dp turns
                // >@macro/pad< into >8dp<.
                x = MACRO.matcher(x).replaceAll("");
                for (Map.Entry<String, String> e : macros.entrySet()) x = x.replace("@macro/" + e.getKey() + "<", e.getValue() + "<").replace("@macro/" + e.getKey() + "\"", e.getValue() + "\"");
                // Example: <dimen name="w">50%</dimen> becomes <item name="w" type="dimen"
                // format="fraction">50%</item>.
                x = x.replaceAll("<dimen name=\"([^\"]+)\">([-0-9.]+%)</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                x = ID_TAG.matcher(x).replaceAll("<item type=\"id\" name=\"$1\"/>");
                // Example: <attr name="android:textSize" format="dimension"/> loses its format and
                // becomes <attr name="android:textSize"/>.
                x = replace(ANDROID_ATTR_TAG, x, m -> m.group().replaceAll("\\s+format=\"[^\"]*\"", ""));
                // Each @id reference in a layout becomes @+id, so the id is created even where no
                // other file declares it.
                if (folder.startsWith("layout")) x = x.replace("\"@id/", "\"@+id/");
                x = replace(ANDROID_ATTR, x, m -> known.contains(m.group(1).substring(8)) ? m.group() : "");
                // A styleable keeps a newer framework attr as a local attr android_<name>, so that the
                // library's R.styleable.<Styleable>_android_<name> exists (and is never set).
                x = replace(ANDROID_NAME, x, m -> known.contains(m.group(2)) ? m.group()
                        : m.group(1).equals("attr") ? "<attr name=\"android_" + m.group(2) + "\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>" : "");
                // By this point an item that sets an unknown android attr, such as a style item,
                // is gone along with its body.
                Files.writeString(dest, x);
            }
        }
    }

    static String replace(Pattern p, String s, java.util.function.Function<Matcher, String> f) {
        // appendReplacement with quoteReplacement treats $ and \ in f's result literally. f reads
        // the groups of the current match, and text with no match comes back unchanged.
        Matcher m = p.matcher(s);
        StringBuilder b = new StringBuilder();
        while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(f.apply(m)));
        m.appendTail(b);
        return b.toString();
    }
}
