#!/usr/bin/env python3
"""Build step run by Maven in generate-sources (see pom.xml).

Unpacks the AARs that maven-dependency-plugin copied to target/aars into the class folders, links
the app's resources and the libraries' with Debian's aapt v1 into target/resources.apk (with R
classes for the library packages), checks that every app resource got the id that the hand-written
com/example/infogis/R.java names, and writes the configuration that Robolectric reads.
Usage: android-resources.py <project dir>
"""
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
APP_PACKAGE = "com.example.infogis"

base = os.path.abspath(sys.argv[1])
target = os.path.join(base, "target")
manifest = os.path.join(base, "src", "main", "AndroidManifest.xml")
app_res = os.path.join(base, "src", "main", "res")
gen = os.path.join(target, "generated-sources", "r")
lib_res = os.path.join(target, "aar-res")
apk = os.path.join(target, "resources.apk")


def aars(scope):
    folder = os.path.join(target, "aars", scope)
    return {name: os.path.join(folder, name) for name in sorted(os.listdir(folder)) if name.endswith(".aar")}


def unpack_classes(aar, out):
    """classes.jar and libs/*.jar of the AAR, with their META-INF (Kotlin module files), into out."""
    for entry in aar.namelist():
        if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
            with zipfile.ZipFile(io.BytesIO(aar.read(entry))) as jar:
                jar.extractall(out)


def aapt2_to_aapt1(text):
    """AAR values are written for aapt2: rewrite what aapt v1 refuses."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item name="\1" type="id"/>', text)
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # android:lStar is API 31, newer than Debian's framework-res: a local attr keeps the styleable
    # index that androidx.core reads as ColorStateListItem_android_lStar.
    return text.replace('<attr name="android:lStar"/>', '<attr format="float" name="android_lStar"/>')


def copy_res(aar, name):
    """The AAR's res/ into target/aar-res/<name>; returns that folder, or None without resources."""
    entries = [e for e in aar.namelist() if e.startswith("res/") and not e.endswith("/")]
    if not entries:
        return None
    out = os.path.join(lib_res, name)
    for entry in entries:
        path = os.path.join(out, entry)
        os.makedirs(os.path.dirname(path), exist_ok=True)
        data = aar.read(entry)
        if entry.startswith("res/values") and entry.endswith(".xml"):
            data = aapt2_to_aapt1(data.decode("utf-8")).encode("utf-8")
        with open(path, "wb") as f:
            f.write(data)
    return os.path.join(out, "res")


def r_fields(path):
    """{(type, name): value} of the int fields of an R.java."""
    fields, kind = {}, None
    with open(path, encoding="utf-8") as f:
        for line in f:
            m = re.search(r"static final class (\w+)", line)
            if m:
                kind = m.group(1)
                continue
            m = re.search(r"public static int (\w+)\s*=\s*(0x[0-9a-fA-F]+);", line)
            if m and kind:
                fields[(kind, m.group(1))] = int(m.group(2), 16)
    return fields


def main():
    for folder in (gen, lib_res):
        shutil.rmtree(folder, ignore_errors=True)
        os.makedirs(folder)
    main_aars, test_aars = aars("main"), aars("test")
    res_dirs, packages = [app_res], []
    for name, path in main_aars.items():
        with zipfile.ZipFile(path) as aar:
            unpack_classes(aar, os.path.join(target, "classes"))
            res = copy_res(aar, name[:-4])
            if res:
                res_dirs.append(res)
            if "R.txt" in aar.namelist() and aar.read("R.txt").strip():
                package = re.search(rb'package="([^"]+)"', aar.read("AndroidManifest.xml")).group(1)
                packages.append(package.decode())
    for name, path in test_aars.items():
        if name not in main_aars:
            with zipfile.ZipFile(path) as aar:
                unpack_classes(aar, os.path.join(target, "test-classes"))

    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
               "-M", manifest, "-I", FRAMEWORK, "--extra-packages", ":".join(packages),
               "-J", gen, "-F", apk]
    for res in res_dirs:
        command += ["-S", res]
    subprocess.run(command, check=True)

    generated = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    linked = r_fields(generated)
    given = r_fields(os.path.join(base, "src", "main", "java", *APP_PACKAGE.split("."), "R.java"))
    wrong = [f"R.{kind}.{name}: R.java {value:#x}, aapt {linked[(kind, name)]:#x}"
             for (kind, name), value in sorted(given.items())
             if (kind, name) in linked and linked[(kind, name)] != value]
    if wrong:
        sys.exit("Resource ids differ from R.java (fix res/values/public.xml):\n" + "\n".join(wrong))
    # The hand-written R stays the app's R.
    os.remove(generated)

    config = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={manifest}\n"
                f"android_resource_apk={apk}\n"
                f"android_custom_package={APP_PACKAGE}\n")


main()
