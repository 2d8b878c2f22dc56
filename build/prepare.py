#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): what the Android Gradle plugin would do.

1. Unzips each AAR that Maven copied to target/aars; its classes.jar and libs/*.jar go into
   target/classes, where kotlinc, javac and surefire see them.
2. Copies each library's res into target/lib-res, rewritten into what Debian's aapt (v1, API 29)
   reads, and links it with src/main/res into R classes (the app's and every library's) and the
   resource package that Robolectric reads (test_config.properties).
3. Writes BuildConfig.
4. Lays out the sources to compile in target/app-src: src/main/java and stubs/lib, less the
   files that build/not-yet-built.txt lists.
"""
import fnmatch
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
PACKAGE = "uk.co.elvorix.pro"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# android:lStar (API 31) stands in declare-styleables as the highest API-29 attr, so the arrays
# keep their order; the R files are edited back afterwards.
LSTAR, LSTAR_ID, STAND_IN, STAND_IN_ID = "lStar", "0x01010647", "identifier", "0x01010606"


def unzip_aars():
    classes = os.path.join(TARGET, "classes")
    os.makedirs(classes, exist_ok=True)
    libraries = []
    aars = os.path.join(TARGET, "aars")
    for name in sorted(os.listdir(aars)):
        stem = name[:-4]
        out = os.path.join(TARGET, "aar", stem)
        if not os.path.exists(os.path.join(out, ".done")):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(aars, name)) as z:
                z.extractall(out)
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.exists(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if entry.endswith(".class") and not entry.endswith("module-info.class"):
                                z.extract(entry, classes)
                            elif entry.endswith(".kotlin_module"):
                                # Kotlin finds top-level functions through these; several AARs
                                # name theirs alike.
                                module = os.path.join(classes, "META-INF", stem + "-" +
                                                      os.path.basename(entry))
                                os.makedirs(os.path.dirname(module), exist_ok=True)
                                open(module, "wb").write(z.read(entry))
            open(os.path.join(out, ".done"), "w").close()
        manifest = open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8").read()
        package = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, "res")
        has_res = os.path.isdir(res) and any(os.listdir(res))
        libraries.append((stem, package, res if has_res else None))
    return libraries


def framework_attrs():
    cache = os.path.join(TARGET, "framework-attrs.txt")
    if not os.path.exists(cache):
        dump = subprocess.run(["aapt", "dump", "resources", FRAMEWORK], capture_output=True,
                              text=True, check=True).stdout
        names = sorted(set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump)))
        open(cache, "w").write("\n".join(names))
    return set(open(cache).read().split())


def version_of(folder):
    match = re.search(r"-v(\d+)(-|$)", folder)
    return int(match.group(1)) if match else 0


def rewrite_values(text, known, macros):
    text = re.sub(r"<id(\s)", r'<item type="id"\1', text)
    text = text.replace("</id>", "</item>")
    text = re.sub(r"<dimen (name=\"[^\"]+\")>(-?[\d.]+%)</dimen>",
                  r'<item \1 type="dimen" format="fraction">\2</item>', text)
    text = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", text)

    def styleable_attr(m):
        name = m.group(1)
        if name == LSTAR:
            return m.group(0).replace("android:" + LSTAR, "android:" + STAND_IN)
        if name not in known:
            return ""
        return re.sub(r'\s+format="[^"]*"', "", m.group(0))

    text = re.sub(r"<attr [^>]*?name=\"android:(\w+)\"[^>]*?/>", styleable_attr, text)
    text = re.sub(r"\s*<item name=\"android:(\w+)\"[^>]*>[^<]*</item>",
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    return text


def rewrite_other(text, known, layout):
    text = re.sub(r"\s+android:(\w+)=\"[^\"]*\"",
                  lambda m: m.group(0) if m.group(1) in known else "", text)
    if layout:
        text = text.replace('"@id/', '"@+id/')
    return text


def copy_library_res(stem, res, known):
    out = os.path.join(TARGET, "lib-res", stem)
    shutil.rmtree(out, ignore_errors=True)
    macros = {}
    for folder in os.listdir(res):
        if folder.startswith("values"):
            for name in os.listdir(os.path.join(res, folder)):
                text = open(os.path.join(res, folder, name), encoding="utf-8").read()
                macros.update(re.findall(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", text))
    for key in list(macros):
        while macros[key].startswith("@macro/"):
            macros[key] = macros[macros[key][7:]]
    for folder in os.listdir(res):
        if version_of(folder) >= 30:
            continue
        os.makedirs(os.path.join(out, folder))
        for name in os.listdir(os.path.join(res, folder)):
            source, dest = os.path.join(res, folder, name), os.path.join(out, folder, name)
            if not name.endswith(".xml"):
                shutil.copyfile(source, dest)
                continue
            text = open(source, encoding="utf-8").read()
            text = re.sub(r"@macro/(\w+)", lambda m: macros[m.group(1)], text)
            if folder.startswith("values"):
                text = rewrite_values(text, known, macros)
            else:
                text = rewrite_other(text, known, folder.startswith("layout"))
            open(dest, "w", encoding="utf-8").write(text)
    return out


def newest(*paths):
    times = [0.0]
    for path in paths:
        for folder, _, files in os.walk(path):
            times += [os.path.getmtime(os.path.join(folder, name)) for name in files]
        if os.path.isfile(path):
            times.append(os.path.getmtime(path))
    return max(times)


def link_resources(libraries):
    apk = os.path.join(TARGET, "resources.ap_")
    main = os.path.join(BASE, "src", "main")
    if os.path.exists(apk) and os.path.getmtime(apk) > newest(
            os.path.join(main, "res"), os.path.join(main, "AndroidManifest.xml"), __file__,
            os.path.join(TARGET, "aars"), os.path.join(BASE, "stubs", "res")):
        return
    known = framework_attrs()
    generated = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(generated, ignore_errors=True)
    os.makedirs(generated)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", os.path.join(BASE, "src", "main", "AndroidManifest.xml"),
               "-S", os.path.join(BASE, "src", "main", "res"),
               # Stand-in values of what can't be had here (stubs/res, see the README).
               "-S", os.path.join(BASE, "stubs", "res")]
    packages = []
    for stem, package, res in libraries:
        if package != PACKAGE and package not in packages:
            packages.append(package)
        if res:
            command += ["-S", copy_library_res(stem, res, known)]
    command += ["-I", FRAMEWORK, "-J", generated, "-F", apk,
                "--extra-packages", ":".join(packages)]
    subprocess.run(command, check=True)
    for folder, _, files in os.walk(generated):
        for name in files:
            path = os.path.join(folder, name)
            text = open(path, encoding="utf-8").read()
            text = re.sub(r"/\*.*?\*/", "", text, flags=re.S)
            text = "\n".join(line for line in text.splitlines() if line.strip())
            text = text.replace("_android_" + STAND_IN, "_android_" + LSTAR)
            text = text.replace(STAND_IN_ID, LSTAR_ID)
            open(path, "w", encoding="utf-8").write(text + "\n")
    build_config = os.path.join(generated, *PACKAGE.split("."), "BuildConfig.java")
    open(build_config, "w").write(
        "package %s;\n\npublic final class BuildConfig {\n"
        "    public static final String APPLICATION_ID = \"%s\";\n}\n" % (PACKAGE, PACKAGE))


def write_test_config():
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    open(os.path.join(config, "test_config.properties"), "w").write(
        "android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n" % (
            os.path.join(TARGET, "resources.ap_"),
            os.path.join(BASE, "src", "main", "AndroidManifest.xml"), PACKAGE))


def lay_out_sources():
    patterns = []
    for line in open(os.path.join(BASE, "build", "not-yet-built.txt"), encoding="utf-8"):
        line = line.split("#", 1)[0].strip()
        if line:
            patterns.append(line)
    out = os.path.join(TARGET, "app-src")
    shutil.rmtree(out, ignore_errors=True)
    for root in (os.path.join(BASE, "src", "main", "java"), os.path.join(BASE, "stubs", "lib")):
        for folder, _, files in os.walk(root):
            for name in files:
                path = os.path.join(folder, name)
                relative = os.path.relpath(path, root)
                if root.endswith("java") and any(fnmatch.fnmatch(relative, p) for p in patterns):
                    continue
                os.makedirs(os.path.join(out, os.path.dirname(relative)), exist_ok=True)
                shutil.copyfile(path, os.path.join(out, relative))


link_resources(unzip_aars())
write_test_config()
lay_out_sources()
