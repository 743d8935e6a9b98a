#!/usr/bin/env python3
"""Build step before compiling (run by build/app/pom.xml):
1. copies src/main/java, less the files named in build/left-out.txt, to target/src;
2. copies each library aar's res/ (unpacked by build/libs) and rewrites what Debian's aapt
   (framework API 29) rejects, then runs aapt over the app's and the libraries' res (and the
   app's and the libraries' assets) to make R.java for every package and the resource apk Robolectric reads;
3. writes Robolectric's test_config.properties."""
import os, re, shutil, subprocess, sys

ROOT = os.path.abspath(os.path.join(os.path.dirname(__file__), ".."))
TARGET = os.path.join(ROOT, "build", "app", "target")
AARS = os.path.join(ROOT, "build", "libs", "target", "aars")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def copy_sources():
    """src/main/java less the left-out files, and the library stand-ins of stubs/libs."""
    left_out = set()
    for line in open(os.path.join(ROOT, "build", "left-out.txt")):
        path = line.split("#")[0].strip()
        if path:
            left_out.add(path)
    src, out = os.path.join(ROOT, "src", "main", "java"), os.path.join(TARGET, "src")
    shutil.rmtree(out, ignore_errors=True)
    for d, _, files in os.walk(src):
        for f in files:
            rel = os.path.relpath(os.path.join(d, f), src)
            if rel in left_out or not f.endswith((".kt", ".java")):
                continue
            os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
            shutil.copy(os.path.join(d, f), os.path.join(out, rel))
    shutil.copytree(os.path.join(ROOT, "stubs", "libs"), out, dirs_exist_ok=True)


def known_framework_attrs():
    dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r"android:attr/([A-Za-z0-9_]+)", dump))


def rewrite_res(src, dst, known, dropped):
    """Copies one aar's res to dst, rewritten for aapt; adds (styleable, attr) pairs it drops to dropped."""
    macros = {}
    for d, _, files in os.walk(src):
        for f in files:
            if f.endswith(".xml") and os.path.basename(d).startswith("values"):
                for name, value in re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(os.path.join(d, f), encoding="utf-8").read()):
                    macros[name] = value.strip()
    for qual in os.listdir(src):
        m = re.search(r"-v(\d+)$", qual)
        if m and int(m.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, qual), exist_ok=True)
        for f in os.listdir(os.path.join(src, qual)):
            s, t = os.path.join(src, qual, f), os.path.join(dst, qual, f)
            if not f.endswith(".xml"):
                shutil.copy(s, t)
                continue
            x = open(s, encoding="utf-8").read()
            x = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros.get(m.group(1), m.group(0)), x)
            x = re.sub(r"<macro [^>]*>[^<]*</macro>", "", x)
            unknown = lambda a: a not in known
            # framework attrs newer than API 29
            x = re.sub(r'\s*<item name="android:([A-Za-z0-9_]+)"[^>]*>[^<]*</item>', lambda m: "" if unknown(m.group(1)) else m.group(0), x)
            x = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"', lambda m: "" if unknown(m.group(1)) and m.group(1) not in ("id",) else m.group(0), x)
            x = re.sub(r"\?android:attr/([A-Za-z0-9_]+)", lambda m: "?android:attr/colorForeground" if unknown(m.group(1)) else m.group(0), x)
            x = re.sub(r"\?android:(?!attr/)([A-Za-z0-9_]+)", lambda m: "?android:attr/colorForeground" if unknown(m.group(1)) else m.group(0), x)
            if qual.startswith("values"):
                x = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<id name="([^"]+)">\s*</id>', r'<item type="id" name="\1"/>', x)
                x = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>', r'<item type="dimen" name="\1">\2</item>', x)

                def styleable(m):
                    body, seen = m.group(2), set()

                    def attr(a):
                        name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                        if name in seen:
                            return ""
                        seen.add(name)
                        if name.startswith("android:"):
                            if unknown(name[8:]):
                                dropped.add((m.group(1), name[8:]))
                                return ""
                            return '<attr name="%s"/>' % name
                        return a.group(0)
                    body = re.sub(r"<!--.*?-->", "", body, flags=re.S)
                    body = re.sub(r"<attr\b([^>]*?)(/>|>(.*?)</attr>)", attr, body, flags=re.S)
                    return '<declare-styleable name="%s">%s</declare-styleable>' % (m.group(1), body)
                x = re.sub(r'<declare-styleable name="([^"]+)">(.*?)</declare-styleable>', styleable, x, flags=re.S)
            else:
                x = x.replace('"@id/', '"@+id/')
            open(t, "w", encoding="utf-8").write(x)


def aapt():
    gen = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    known, dropped = known_framework_attrs(), set()
    res_dirs, packages, rtxts = [], [], {}
    assets = os.path.join(TARGET, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    if os.path.isdir(os.path.join(ROOT, "src", "main", "assets")):
        shutil.copytree(os.path.join(ROOT, "src", "main", "assets"), assets, dirs_exist_ok=True)
    for n in sorted(os.listdir(AARS)):
        d = os.path.join(AARS, n)
        if os.path.isdir(os.path.join(d, "assets")):
            shutil.copytree(os.path.join(d, "assets"), assets, dirs_exist_ok=True)
        manifest = open(os.path.join(d, "AndroidManifest.xml"), encoding="utf-8").read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        rtxt = os.path.join(d, "R.txt")
        if not os.path.exists(rtxt) or os.path.getsize(rtxt) == 0:
            continue
        if pkg not in packages:
            packages.append(pkg)
            rtxts[pkg] = rtxt
        if os.path.isdir(os.path.join(d, "res")):
            dst = os.path.join(TARGET, "aar-res", n)
            shutil.rmtree(dst, ignore_errors=True)
            rewrite_res(os.path.join(d, "res"), dst, known, dropped)
            res_dirs.append(dst)
    own = project_r_packages()
    cmd = ["aapt", "package", "-f", "-m", "--non-constant-id", "-J", gen, "-M", os.path.join(ROOT, "src", "main", "AndroidManifest.xml"),
           "-S", os.path.join(ROOT, "src", "main", "res")]
    for d in res_dirs:
        cmd += ["-S", d]
    cmd += ["-A", assets, "-I", FRAMEWORK, "-F", os.path.join(TARGET, "resources.ap_"), "--auto-add-overlay",
            "--extra-packages", ":".join(packages + [p for p in own if p not in packages and p != "com.synotec.amp"])]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode != 0:
        sys.stderr.write(r.stderr)
        sys.exit(1)
    for pkg in packages:
        path = os.path.join(gen, *pkg.split("."), "R.java")
        keep_own(path, rtxts[pkg])
        add_dropped(path, dropped)
    return packages


def project_r_packages():
    """The packages whose R the project's sources import or name: each gets the app's whole R."""
    found = set()
    for d, _, files in os.walk(os.path.join(TARGET, "src")):
        for f in files:
            text = open(os.path.join(d, f), encoding="utf-8", errors="replace").read()
            found.update(re.findall(r"^import ([\w.]+)\.R(?:\.\w+)?;?$", text, re.M))
            m = re.search(r"^package ([\w.]+)", text, re.M)
            if m and re.search(r"(?<![\w.])R\.[a-z]+\.", text) and not re.search(r"^import [\w.]+\.R;?$", text, re.M):
                found.add(m.group(1))
    return sorted(found)


def keep_own(path, rtxt):
    """Keeps in a library's R.java only the fields its own R.txt names (aapt writes every resource)."""
    keep = set()
    for line in open(rtxt):
        p = line.split()
        if len(p) >= 3:
            keep.add((p[1], p[2]))
    text = re.sub(r"/\*.*?\*/", "", open(path).read(), flags=re.S)
    pkg = re.search(r"package ([\w.]+);", text).group(1)
    out = ["package %s;\n\npublic final class R {\n" % pkg]
    for cls, body in re.findall(r"public static final class (\w+) \{(.*?)\n    \}", text, flags=re.S):
        kept = [m.group(0) for m in re.finditer(r"public static (?:final )?int(?:\[\])? (\w+)\s*=\s*(?:\{[^}]*\}|[^;]+);", body) if (cls, m.group(1)) in keep]
        if kept:
            out.append("    public static final class %s {\n        %s\n    }\n" % (cls, "\n        ".join(kept)))
    out.append("}\n")
    open(path, "w").write("".join(out))


def add_dropped(path, dropped):
    """A styleable attr that aapt could not know still needs its R index: append a 0 entry."""
    text = open(path).read()
    for styleable, attr in sorted(dropped):
        m = re.search(r"public static (?:final )?int\[\] %s = \{([^}]*)\};" % re.escape(styleable), text)
        if not m or "int %s_android_%s " % (styleable, attr) in text:
            continue
        entries = [e for e in m.group(1).replace("\n", " ").split(",") if e.strip()]
        text = text[:m.start(1)] + ", ".join(e.strip() for e in entries + ["0"]) + text[m.end(1):]
        text = text.replace(m.group(0).split("=")[0], "public static int %s_android_%s = %d;\n        %s" % (styleable, attr, len(entries), m.group(0).split("=")[0]), 1)
    open(path, "w").write(text)


def test_config(packages):
    d = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(ROOT, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(TARGET, "resources.ap_"))
        f.write("android_custom_package=com.synotec.amp\n")


if __name__ == "__main__":
    copy_sources()
    test_config(aapt())
