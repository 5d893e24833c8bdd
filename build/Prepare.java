import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build steps that Maven has no plugin for, run as a single-file Java program:
 * <ul>
 * <li>{@code unpack aars aarDir classesDir}: unpacks each AAR, its classes into one folder;</li>
 * <li>{@code resources aarDir manifest appRes outRes genDir apk}: rewrites the libraries' res for
 * Debian's aapt and links it with the app's res into R classes and a resource package;</li>
 * <li>{@code sources srcDir leftOutList outDir}: mirrors the sources the build compiles, without
 * the files on the left-out list;</li>
 * <li>{@code native cppDir outDir javaHome}: builds the JNI helper library with gcc.</li>
 * </ul>
 */
public class Prepare {

    public static void main(String[] args) throws Exception {
        switch (args[0]) {
            case "unpack" -> unpack(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "resources" -> resources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]),
                    Path.of(args[4]), Path.of(args[5]), Path.of(args[6]));
            case "sources" -> sources(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            case "native" -> nativeLib(Path.of(args[1]), Path.of(args[2]), Path.of(args[3]));
            default -> throw new IllegalArgumentException(args[0]);
        }
    }

    // ---- unpack ------------------------------------------------------------------------------

    static void unpack(Path aars, Path aarDir, Path classes) throws IOException {
        Files.createDirectories(classes);
        try (Stream<Path> s = Files.list(aars)) {
            for (Path aar : s.filter(p -> p.toString().endsWith(".aar")).sorted().toList()) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = aarDir.resolve(name);
                unzip(Files.newInputStream(aar), dir, e -> true);
                for (Path jar : jarsOf(dir)) {
                    unzip(Files.newInputStream(jar), classes, e -> !e.equals("META-INF/MANIFEST.MF"));
                }
            }
        }
    }

    static List<Path> jarsOf(Path dir) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
            try (Stream<Path> s = Files.list(libs)) {
                s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
            }
        }
        return jars;
    }

    interface EntryFilter { boolean take(String name); }

    static void unzip(InputStream in, Path dest, EntryFilter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.take(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                if (!out.startsWith(dest)) continue;
                Files.createDirectories(out.getParent());
                if (!Files.exists(out)) Files.copy(zip, out);
            }
        }
    }

    // ---- resources ---------------------------------------------------------------------------

    static void resources(Path aarDir, Path manifest, Path appRes, Path outRes, Path gen, Path apk)
            throws IOException, InterruptedException {
        List<String> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        Map<String, String> macros = new HashMap<>();
        List<Path> libs;
        try (Stream<Path> s = Files.list(aarDir)) {
            libs = s.filter(Files::isDirectory).sorted().toList();
        }
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            if (!Files.isDirectory(res)) continue;
            try (Stream<Path> s = Files.walk(res)) {
                for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                    Matcher m = Pattern.compile("<macro name=\"([^\"]+)\">([^<]*)</macro>").matcher(Files.readString(f));
                    while (m.find()) macros.put(m.group(1), m.group(2));
                }
            }
        }
        for (Path lib : libs) {
            Path res = lib.resolve("res");
            Path mf = lib.resolve("AndroidManifest.xml");
            if (Files.exists(mf)) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(mf));
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
            if (!Files.isDirectory(res)) continue;
            Path out = outRes.resolve(lib.getFileName());
            rewrite(res, out, macros);
            resDirs.add(out.toString());
        }
        Files.createDirectories(gen);
        Files.createDirectories(apk.getParent());
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", "/usr/share/android-framework-res/framework-res.apk",
                "-S", appRes.toString()));
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(List.of("--extra-packages", String.join(":", packages), "-J", gen.toString(),
                "-F", apk.toString()));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("aapt failed");
    }

    /** Rewrites one library's res folder into a form aapt1 accepts. */
    static void rewrite(Path res, Path out, Map<String, String> macros) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                Path rel = res.relativize(f);
                String folder = rel.getName(0).toString();
                Matcher v = Pattern.compile("-v(\\d+)(-|$)").matcher(folder);
                if (v.find() && Integer.parseInt(v.group(1)) > 29) continue;
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                if (!f.toString().endsWith(".xml")) {
                    Files.copy(f, target, StandardCopyOption.REPLACE_EXISTING);
                    continue;
                }
                String x = Files.readString(f, StandardCharsets.UTF_8);
                x = x.replaceAll("<macro name=\"[^\"]+\">[^<]*</macro>", "");
                for (Map.Entry<String, String> m : macros.entrySet()) {
                    x = x.replace("@macro/" + m.getKey() + "<", m.getValue() + "<")
                            .replace("\"@macro/" + m.getKey() + "\"", "\"" + m.getValue() + "\"");
                }
                if (folder.startsWith("values")) {
                    x = x.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                    x = x.replace("<attr name=\"android:lStar\"/>", "<attr format=\"float\" name=\"android_lStar\"/>");
                    x = x.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"", "<attr name=\"$1\"");
                    x = x.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"", "<attr name=\"$1\"");
                    x = x.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>",
                            "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                    x = dedupeStyleables(x);
                } else {
                    x = x.replace("\"@id/", "\"@+id/");
                }
                Files.writeString(target, x, StandardCharsets.UTF_8);
            }
        }
    }

    /** Keeps the first of each attr named twice inside one declare-styleable. */
    static String dedupeStyleables(String x) {
        Matcher m = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>").matcher(x);
        StringBuilder sb = new StringBuilder();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr\\b[^>]*name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(block);
            StringBuilder b = new StringBuilder();
            while (a.find()) {
                a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group() : ""));
            }
            a.appendTail(b);
            m.appendReplacement(sb, Matcher.quoteReplacement(b.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    // ---- sources -----------------------------------------------------------------------------

    static void sources(Path src, Path leftOut, Path out) throws IOException {
        Set<String> skip = new HashSet<>();
        if (Files.exists(leftOut)) {
            for (String line : Files.readAllLines(leftOut)) {
                line = line.strip();
                if (!line.isEmpty() && !line.startsWith("#")) skip.add(line);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> s = Files.walk(out)) {
                for (Path p : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(p);
            }
        }
        try (Stream<Path> s = Files.walk(src)) {
            for (Path f : s.filter(Files::isRegularFile).toList()) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (skip.contains(rel)) continue;
                Path target = out.resolve(rel);
                Files.createDirectories(target.getParent());
                Files.copy(f, target);
            }
        }
    }

    // ---- native ------------------------------------------------------------------------------

    static void nativeLib(Path cpp, Path out, Path javaHome) throws IOException, InterruptedException {
        if (!Files.isDirectory(cpp)) return;
        List<String> cmd = new ArrayList<>(List.of("gcc", "-shared", "-fPIC", "-O2",
                "-I" + javaHome.resolve("include"), "-I" + javaHome.resolve("include/linux"),
                "-o", out.resolve("librallemex-helper.so").toString()));
        try (Stream<Path> s = Files.list(cpp)) {
            s.filter(p -> p.toString().endsWith(".c")).sorted().forEach(p -> cmd.add(p.toString()));
        }
        Files.createDirectories(out);
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("gcc failed");
    }
}
