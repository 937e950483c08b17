/*
 * Runs as one fixed pipeline from main, in which each step writes under the build directory and
 * later steps read what earlier ones left behind. Static fields carry state between the steps:
 * frameworkPublic must be loaded before any resource rewrite, and macros and styles are filled by
 * a first pass over every res tree before any tree is rewritten. Unpacking and the library
 * resource rewrite are skipped when their stamp files show the work was already done. The aapt
 * output, the generated R sources, the java-src links and the test config are rebuilt on every
 * run.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * The Android part of the Maven build, run by exec-maven-plugin before compiling:
 * unpacks the AARs (their classes into target/classes, which every compiler and Surefire see),
 * rewrites their res/ so that Debian's aapt1 accepts it, runs aapt for the app's R and resource apk,
 * writes one R class per library package (aliases of the app's ids), links the .java files of the
 * build list into target/java-src for javac, and writes Robolectric's test_config.properties.
 *
 * Arguments: project dir, build dir, app package, framework-res.apk.
 */
public class AndroidBuild {
    /**
     * fixXml compares an attribute's namespace with this URI to decide whether the attribute's
     * name must be a public framework attr.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final Pattern ANDROID_REF = Pattern.compile("[@?]\\*?android:(?:(\\w+)/)?([\\w.]+)");
    /**
     * Set once at the start of main and read by every later step.
     */
    static Path base, build;
    static String pkg;
    /**
     * Holds entries in the form "type/name", such as "attr/textColor". It stays null until main
     * loads it, so no rewrite may run earlier.
     */
    static Set<String> frameworkPublic;
    /**
     * Maps a macro name to its trimmed text. Libraries are scanned in sorted order and the app's
     * res last, so a later definition of the same name overwrites an earlier one and the app's
     * wins.
     */
    static Map<String, String> macros = new HashMap<>();
    /**
     * Holds style names from all libraries and the app, so fixValues can tell whether the prefix
     * of a dotted style name is a real style.
     */
    static Set<String> styles = new HashSet<>();

    /**
     * name is the AAR file name without ".aar"; dir is its unpack directory under build/aar.
     */
    record Lib(String name, Path dir) {}

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        build = Paths.get(args[1]);
        pkg = args[2];
        Path framework = Paths.get(args[3]);
        List<Lib> libs = new ArrayList<>();
        Path aarFiles = build.resolve("aar-files");
        if (Files.isDirectory(aarFiles)) {
            try (Stream<Path> s = Files.list(aarFiles)) {
                // Sorting gives a stable library order, which fixes the stamp key, the -S order
                // passed to aapt and the order in which R.txt files merge.
                for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList())) {
                    libs.add(unpack(aar));
                }
            }
        }
        // This must come before fixLibraryResources, because fixValues, fixAttr and fixXml all
        // consult frameworkPublic.
        frameworkPublic = frameworkPublic(framework);
        List<Path> libRes = fixLibraryResources(libs);
        // Returns the path of the R.txt that aapt writes through --output-text-symbols.
        Path app = runAapt(framework, libRes);
        // runAapt has just cleared generated-sources/aapt, so the library R files must be written
        // after it. linkJavaSources then picks them up from that directory.
        writeLibraryR(libs, app);
        linkJavaSources();
        writeTestConfig();
    }

    /** Unzips an AAR once and extracts its classes.jar and libs/*.jar into target/classes. */
    static Lib unpack(Path aar) throws IOException {
        // For example, "foo-1.2.aar" becomes "foo-1.2".
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = build.resolve("aar").resolve(name);
        // The stamp is written only after every step has succeeded, so an interrupted unpack is
        // repeated in full on the next run.
        Path stamp = dir.resolve(".unpacked");
        if (!Files.exists(stamp)) {
            // The whole AAR is kept because later steps read its res/, R.txt and
            // AndroidManifest.xml.
            unzip(Files.newInputStream(aar), dir, e -> true);
            Path classes = build.resolve("classes");
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                    s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
                }
            }
            // All jars are merged into the same classes directory. An entry from a later jar
            // replaces an earlier one with the same name; classes.jar comes first and the libs/
            // jars follow in listing order.
            for (Path jar : jars) unzip(Files.newInputStream(jar), classes, AndroidBuild::keepClassEntry);
            Files.writeString(stamp, "");
        }
        return new Lib(name, dir);
    }

    /**
     * The signature-file test upper-cases the entry name, so ".sf" or ".rsa" also match. The
     * manifest test is an exact, case-sensitive comparison.
     */
    static boolean keepClassEntry(String e) {
        String u = e.toUpperCase(Locale.ROOT);
        return !(e.equals("META-INF/MANIFEST.MF") || e.endsWith("module-info.class") || e.startsWith("META-INF/versions/")
                || (u.startsWith("META-INF/") && (u.endsWith(".SF") || u.endsWith(".RSA") || u.endsWith(".DSA"))));
    }

    interface EntryFilter { boolean keep(String entry); }

    /**
     * Closes the given stream when it ends, because the ZipInputStream wraps it.
     */
    static void unzip(InputStream in, Path to, EntryFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path out = to.resolve(e.getName()).normalize();
                // An entry whose normalized path leaves the target, such as "../x", is skipped.
                if (!out.startsWith(to)) continue;
                Files.createDirectories(out.getParent());
                // Copies only the current entry's bytes, because ZipInputStream signals end of
                // stream at the end of each entry.
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /** The framework's public resources ("type/name"), read from aapt's dump and cached. */
    static Set<String> frameworkPublic(Path framework) throws Exception {
        Path cache = build.resolve("aapt/framework-public.txt");
        if (!Files.exists(cache)) {
            Files.createDirectories(cache.getParent());
            // Merging stderr into the stream that is read keeps a full stderr pipe from stalling
            // aapt.
            Process p = new ProcessBuilder("aapt", "dump", "resources", framework.toString()).redirectErrorStream(true).start();
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:(\\w+)/(\\S+): flags=0x([0-9a-f]+)");
            Set<String> pub = new TreeSet<>();
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) {
                    Matcher m = spec.matcher(line);
                    // An entry is kept only when bit 0x40000000 of its flags is set:
                    // flags=0x40000000 passes and flags=0x00000000 does not. A kept line for color
                    // white adds "color/white".
                    if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0) pub.add(m.group(1) + "/" + m.group(2));
                }
            }
            // The exit code is checked only after all output has been read.
            if (p.waitFor() != 0) throw new IllegalStateException("aapt dump resources failed for " + framework);
            Files.write(cache, pub);
        }
        // The cache file is read back even right after it is written, so both paths return the
        // same kind of set.
        return new HashSet<>(Files.readAllLines(cache));
    }

    /** Rewrites each library's res/ into target/aar-res/NAME/res in the form aapt1 accepts. */
    static List<Path> fixLibraryResources(List<Lib> libs) throws Exception {
        Path root = build.resolve("aar-res");
        List<Lib> withRes = libs.stream().filter(l -> Files.isDirectory(l.dir().resolve("res"))).collect(Collectors.toList());
        List<Path> out = withRes.stream().map(l -> root.resolve(l.name()).resolve("res")).collect(Collectors.toList());
        Path stamp = root.resolve(".stamp");
        // Only the names of the libraries that have res/ form the key. An edit to the app's own
        // res, whose macros and styles feed the rewrite, does not trigger a rebuild while the key
        // matches.
        String key = withRes.stream().map(Lib::name).collect(Collectors.joining("\n"));
        if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return out;
        // Clearing the root removes the trees of libraries that are no longer present.
        deleteTree(root);
        Files.createDirectories(root);
        List<Path> resDirs = new ArrayList<>();
        for (Lib l : withRes) resDirs.add(l.dir().resolve("res"));
        Path appRes = base.resolve("src/main/res");
        List<Path> all = new ArrayList<>(resDirs);
        if (Files.isDirectory(appRes)) all.add(appRes);
        // The app's res joins the first pass so its macros and styles shape the library rewrite.
        // Only library trees are rewritten, because aapt reads the app's res directly.
        for (Path res : all) collectValues(res);
        // resDirs and out share the index order of withRes.
        for (int i = 0; i < withRes.size(); i++) rewriteRes(resDirs.get(i), out.get(i));
        // The stamp is written last, so a failed rewrite runs again next time.
        Files.writeString(stamp, key);
        return out;
    }

    /**
     * Splits the directory name on "-": "values-v31" yields "v31", and 31 > 29 drops it.
     * "values-night-v29" and "drawable-v21" are kept, and "values-vi" never matches.
     */
    static boolean droppedDir(String dirName) {
        for (String q : dirName.split("-")) {
            if (q.matches("v\\d+") && Integer.parseInt(q.substring(1)) > 29) return true;
        }
        return false;
    }

    /** First pass: every macro and every style name, which the rewrite needs across libraries. */
    static void collectValues(Path res) throws Exception {
        try (Stream<Path> dirs = Files.list(res)) {
            // Only values* directories define macros and styles; dropped version directories add
            // nothing.
            for (Path dir : dirs.filter(d -> d.getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                if (droppedDir(dir.getFileName().toString())) continue;
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.filter(x -> x.toString().endsWith(".xml")).collect(Collectors.toList())) {
                        Element rootEl = parse(f).getDocumentElement();
                        // Only the direct children of the resources root are inspected.
                        for (Element e : children(rootEl)) {
                            if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
                            if (e.getTagName().equals("style")) styles.add(e.getAttribute("name"));
                        }
                    }
                }
            }
        }
    }

    static void rewriteRes(Path from, Path to) throws Exception {
        try (Stream<Path> dirs = Files.list(from)) {
            // Only directories are visited, so files lying directly in res/ are not copied.
            for (Path dir : dirs.filter(Files::isDirectory).collect(Collectors.toList())) {
                String dn = dir.getFileName().toString();
                if (droppedDir(dn)) continue;
                Path outDir = to.resolve(dn);
                Files.createDirectories(outDir);
                try (Stream<Path> files = Files.list(dir)) {
                    for (Path f : files.collect(Collectors.toList())) {
                        Path o = outDir.resolve(f.getFileName().toString());
                        if (!f.toString().endsWith(".xml")) {
                            Files.copy(f, o, StandardCopyOption.REPLACE_EXISTING);
                            continue;
                        }
                        Document doc = parse(f);
                        // Values files get the element-level rewrite; layouts, drawables and other
                        // XML get the attribute rewrite of fixXml. Both are then serialized again.
                        if (dn.startsWith("values")) fixValues(doc); else fixXml(doc.getDocumentElement());
                        write(doc, o);
                    }
                }
            }
        }
    }

    static void fixValues(Document doc) {
        // children returns a snapshot list, so removing or renaming elements inside this loop does
        // not disturb the iteration.
        for (Element e : children(doc.getDocumentElement())) {
            String tag = e.getTagName();
            if (tag.equals("macro")) { remove(e); continue; }
            // <id name="x"/> becomes <item type="id" name="x"/>. tag still holds "id", so the
            // element then goes straight on to expandAndCheck.
            if (tag.equals("id")) { e = (Element) doc.renameNode(e, null, "item"); e.setAttribute("type", "id"); }
            // An android: attr that fixAttr removed must not be touched again.
            if (tag.equals("attr") && !fixAttr(e)) continue;
            if (tag.equals("declare-styleable")) {
                for (Element a : children(e)) if (a.getTagName().equals("attr")) fixAttr(a);
            }
            // For example, <dimen name="w">50%</dimen> becomes <item type="dimen"
            // format="fraction" name="w">50%</item>.
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                e = (Element) doc.renameNode(e, null, "item");
                e.setAttribute("type", "dimen");
                e.setAttribute("format", "fraction");
            }
            if (tag.equals("style")) {
                String name = e.getAttribute("name");
                // For a style named "Foo.Bar" with no parent, where no style "Foo" exists, an
                // explicit empty parent keeps aapt from taking "Foo" as the implied parent.
                if (!e.hasAttribute("parent") && name.contains(".") && !styles.contains(name.substring(0, name.lastIndexOf('.')))) {
                    e.setAttribute("parent", "");
                }
                for (Element item : children(e)) {
                    String n = item.getAttribute("name");
                    // Style items for non-public android: attrs are removed; every other item is
                    // macro-expanded and checked.
                    if (n.startsWith("android:") && !frameworkPublic.contains("attr/" + n.substring(8))) remove(item);
                    else expandAndCheck(item);
                }
                // The style element itself is never passed to expandAndCheck; only its items are.
                continue;
            }
            // Any other element, such as a color, string or item, is expanded and is removed if it
            // points at a missing framework resource.
            expandAndCheck(e);
        }
    }

    /** An android: attr is kept only when public in the framework, and then only as a reference. */
    static boolean fixAttr(Element a) {
        String n = a.getAttribute("name");
        if (!n.startsWith("android:")) return true;
        // Returning false tells fixValues that the element is gone.
        if (!frameworkPublic.contains("attr/" + n.substring(8))) { remove(a); return false; }
        // Dropping the format and the child enum or flag elements leaves only a reference to the
        // framework's definition.
        a.removeAttribute("format");
        while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
        return true;
    }

    /** Expands macros in an element's text and drops it when it points at a missing framework resource. */
    static void expandAndCheck(Element e) {
        // Only an element whose sole child is one text node is handled, such as
        // <color>@macro/x</color>. Empty elements and elements with nested children are left
        // unchanged.
        if (e.getChildNodes().getLength() == 1 && e.getFirstChild() instanceof Text t) {
            String v = expand(t.getData());
            t.setData(v);
            // The missing-resource test runs on the expanded value, so a macro that expands to a
            // non-public framework ref removes the element.
            if (!androidRefsExist(v)) remove(e);
        }
    }

    static void fixXml(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        // Walks backwards because removeAttributeNode shrinks the live NamedNodeMap; counting down
        // keeps the indexes not yet visited valid.
        for (int i = attrs.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) attrs.item(i);
            // Namespace declarations are kept exactly as they are.
            if (a.getName().startsWith("xmlns")) continue;
            String v = expand(a.getValue());
            // "@id/foo" becomes "@+id/foo", so the id is declared where it is used.
            if (v.startsWith("@id/")) v = "@+id/" + v.substring(4);
            // getLocalName and getNamespaceURI are filled only because parse is namespace-aware.
            boolean dropName = ANDROID_NS.equals(a.getNamespaceURI()) && !frameworkPublic.contains("attr/" + a.getLocalName());
            if (dropName || !androidRefsExist(v)) e.removeAttributeNode(a); else a.setValue(v);
        }
        // Recurses into every child element, so the whole tree is rewritten.
        for (Element c : children(e)) fixXml(c);
    }

    static String expand(String v) {
        // Runs at most five rounds, so macros that refer to other macros resolve. With a =
        // "@macro/b" and b = "@dimen/x", round one turns "@macro/a" into "@macro/b" and round two
        // into "@dimen/x", which ends the loop. Unknown names and cycles keep their "@macro/"
        // text.
        for (int i = 0; i < 5 && v.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(v);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            v = sb.toString();
        }
        return v;
    }

    static boolean androidRefsExist(String v) {
        Matcher m = ANDROID_REF.matcher(v);
        while (m.find()) {
            // A private "@*android:" reference is always treated as missing.
            if (m.group().contains("*")) return false;
            // "?android:textColor" has no type and is looked up as attr/textColor;
            // "@android:color/white" is looked up as color/white.
            String type = m.group(1) == null ? "attr" : m.group(1);
            if (!frameworkPublic.contains(type + "/" + m.group(2))) return false;
        }
        // A value with no android: reference also passes.
        return true;
    }

    static Path runAapt(Path framework, List<Path> libRes) throws Exception {
        Path gen = build.resolve("generated-sources/aapt");
        // Cleared on every run so R sources of packages that are gone do not linger.
        deleteTree(gen);
        Files.createDirectories(gen);
        Path out = build.resolve("aapt");
        Files.createDirectories(out);
        // -m writes R.java into package directories under -J. --auto-add-overlay lets later -S
        // directories add resources that the earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", framework.toString(),
                "-J", gen.toString(), "--output-text-symbols", out.toString(), "-F", out.resolve("resources.apk").toString()));
        Path appRes = base.resolve("src/main/res");
        // The app's res goes first, so that with aapt taking the first match from left to right,
        // its resources win over the libraries'.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // The command is saved so the failure message can point to it. inheritIO sends aapt's
        // output into the build log.
        Files.writeString(out.resolve("aapt-command.txt"), String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed; command in " + out.resolve("aapt-command.txt"));
        return out.resolve("R.txt");
    }

    /** One R class per library package, each field aliasing the app's final id (0 where the resource was dropped). */
    static void writeLibraryR(List<Lib> libs, Path appRTxt) throws IOException {
        Set<String> have = new HashSet<>();
        // R.txt lines look like "int color white 0x7f..." or "int[] styleable Foo { ... }".
        // Splitting into at most four parts gives the kind, type and name, so have holds entries
        // such as "color/white".
        for (String line : Files.readAllLines(appRTxt)) {
            String[] f = line.split(" ", 4);
            if (f.length >= 3) have.add(f[1] + "/" + f[2]);
        }
        // Maps package to type to field name to an is-array flag. TreeMaps give the generated
        // source a stable order, and AARs that share a package merge into one R.
        Map<String, Map<String, TreeMap<String, Boolean>>> byPackage = new TreeMap<>();
        Pattern pkgAttr = Pattern.compile("package=\"([\\w.]+)\"");
        for (Lib l : libs) {
            Path rtxt = l.dir().resolve("R.txt"), manifest = l.dir().resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = pkgAttr.matcher(Files.readString(manifest));
            // Uses the first package="..." found in the manifest text. A library in the app's own
            // package gets no R here, since aapt already wrote that R.
            if (!m.find() || m.group(1).equals(pkg)) continue;
            Map<String, TreeMap<String, Boolean>> types = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                // For a duplicate name the last library read sets the array flag.
                types.computeIfAbsent(f[1], k -> new TreeMap<>()).put(f[2], f[0].equals("int[]"));
            }
        }
        for (var e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\n/** Generated by AndroidBuild: aliases of " + pkg + ".R. */\npublic final class R {\n");
            for (var t : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(t.getKey()).append(" {\n");
                for (var f : t.getValue().entrySet()) {
                    String name = f.getKey(), target = name;
                    // When the app has no ColorStateListItem_android_lStar, the field aliases
                    // ColorStateListItem_lStar instead, if the next line finds it.
                    if (!have.contains(t.getKey() + "/" + target) && name.equals("ColorStateListItem_android_lStar")) target = "ColorStateListItem_lStar";
                    boolean exists = have.contains(t.getKey() + "/" + target);
                    // An existing field reads, for example, "com.app.R.color.white". A missing one
                    // becomes 0, or new int[0] for styleable arrays.
                    String value = exists ? pkg + ".R." + t.getKey() + "." + target : (f.getValue() ? "new int[0]" : "0");
                    sb.append("    public static final int").append(f.getValue() ? "[] " : " ").append(name).append(" = ").append(value).append(";\n");
                }
                sb.append("  }\n");
            }
            sb.append("}\n");
            // For example, package "a.b" is written to a/b/R.java under generated-sources/aapt.
            Path out = build.resolve("generated-sources/aapt").resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
    }

    /** Links each .java file of the build list (pom.xml's sourceDir entries) into target/java-src for javac. */
    static void linkJavaSources() throws IOException {
        Path to = build.resolve("java-src");
        // Cleared first so links to files that were removed or moved do not survive.
        deleteTree(to);
        Files.createDirectories(to);
        String pom = Files.readString(base.resolve("pom.xml"));
        // Takes every sourceDir element in the pom text, with surrounding whitespace trimmed.
        Matcher m = Pattern.compile("<sourceDir>\\s*([^<]+?)\\s*</sourceDir>").matcher(pom);
        List<Path> roots = List.of(base.resolve("src/main/java"), base.resolve("stubs"), build.resolve("generated-sources/aapt"));
        while (m.find()) {
            // Only these two properties are substituted. A path still holding another ${...}
            // usually does not exist and is skipped below.
            String entry = m.group(1).replace("${project.basedir}", base.toString()).replace("${project.build.directory}", build.toString());
            Path p = Paths.get(entry).toAbsolutePath().normalize();
            if (p.startsWith(base.resolve("src/test")) || !Files.exists(p)) continue;
            List<Path> files;
            try (Stream<Path> s = Files.walk(p)) { files = s.filter(f -> f.toString().endsWith(".java")).collect(Collectors.toList()); }
            for (Path f : files) {
                // Stripping the first matching root keeps the package path:
                // base/src/main/java/app/x/A.java links to java-src/app/x/A.java. A file under no
                // root is linked by its bare file name.
                Path root = roots.stream().filter(f::startsWith).findFirst().orElse(f.getParent());
                Path link = to.resolve(root.relativize(f).toString());
                Files.createDirectories(link.getParent());
                // An existing link, even a dangling one, is kept, so a file reached through two
                // sourceDir entries is linked only once.
                if (!Files.exists(link, LinkOption.NOFOLLOW_LINKS)) Files.createSymbolicLink(link, f);
            }
        }
    }

    static void writeTestConfig() throws IOException {
        Path f = build.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(f.getParent());
        // The paths are written as derived from the arguments, so they are relative if the
        // arguments were.
        Files.writeString(f, "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + build.resolve("aapt/resources.apk") + "\n"
                + "android_custom_package=" + pkg + "\n");
    }

    static Document parse(Path f) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets fixXml read each attribute's namespace URI and local
        // name.
        dbf.setNamespaceAware(true);
        return dbf.newDocumentBuilder().parse(f.toFile());
    }

    static void write(Document doc, Path to) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        t.transform(new DOMSource(doc), new StreamResult(to.toFile()));
    }

    /**
     * Returns a snapshot list, so callers may remove or rename nodes while looping over it.
     */
    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element c) out.add(c);
        return out;
    }

    static void remove(Node n) { n.getParentNode().removeChild(n); }

    static void deleteTree(Path p) throws IOException {
        // NOFOLLOW_LINKS lets a dangling symlink still count as present.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted. Files.walk does not follow links, so symlinks are deleted rather than
            // their targets.
            for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
        }
    }
}
