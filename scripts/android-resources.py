#!/usr/bin/env python3
"""Build step (maven-antrun, generate-sources): puts the AARs' classes on the class path, makes R.java
with Debian's aapt from src/main/res and the AARs' res/, and writes the resource APK and the
test_config.properties that Robolectric loads. The AARs' res/ is written for aapt2; the few forms that
aapt (1) does not read are rewritten on a copy: <id> tags, macros, formats on android: attributes, fractions as dimens,
ids named before they are declared, and folders for APIs newer than the framework-res.apk."""
import glob, os, re, shutil, subprocess, sys, zipfile

base, target, framework = sys.argv[1:4]
aarx, classes = os.path.join(target, "aarx"), os.path.join(target, "classes")
assets = os.path.join(base, "src/main/assets")
if not os.path.isdir(assets):
    assets = os.path.join(target, "assets")
for d in (aarx, classes, assets, os.path.join(target, "generated-sources/r"),
          os.path.join(target, "test-classes/com/android/tools")):
    os.makedirs(d, exist_ok=True)


def unzip_jar(data):
    import io
    with zipfile.ZipFile(io.BytesIO(data)) as z:
        for n in z.namelist():
            if not n.startswith("META-INF/") and not n.endswith("/"):
                out = os.path.join(classes, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, "wb") as f:
                    f.write(z.read(n))


dump = subprocess.run(["aapt", "dump", "resources", framework], capture_output=True, text=True).stdout
framework_attrs = set(re.findall(r"spec resource 0x[0-9a-f]+ android:attr/(\w+)", dump))


# Attributes of newer APIs that the AARs' styleables name: aapt drops them, and restore_styleables puts
# them back into the generated R with their ids, as the AAR code reads them on SDK 35.
NEWER_ATTRS = {"lStar": 0x01010647}
dropped = set()


def known(group):
    return lambda m: m.group(0) if m.group(group) in framework_attrs else ""


def note_dropped(text):
    for m in re.finditer(r"<declare-styleable name=\"(\w+)\">(.*?)</declare-styleable>", text, re.S):
        for attr in re.findall(r"<attr\s+(?:format=\"[^\"]*\"\s+)?name=\"android:(\w+)\"", m.group(2)):
            if attr not in framework_attrs and attr in NEWER_ATTRS:
                dropped.add((m.group(1), attr))


def restore_styleables(path):
    text = open(path).read()
    for styleable, attr in dropped:
        array = re.search(r"int\[\] %s = \{([^}]*)\};" % styleable, text)
        if not array:
            continue
        ids = [int(v, 16) for v in re.findall(r"0x[0-9a-f]+", array.group(1))]
        index = sum(1 for v in ids if v < NEWER_ATTRS[attr])
        ids.insert(index, NEWER_ATTRS[attr])
        field = "\n        public static final int %s_android_%s = %d;" % (styleable, attr, index)
        text = text[:array.start(1)] + ", ".join("0x%08x" % v for v in ids) + "};" + field + text[array.end(0):]
        text = re.sub(r"(int %s_(?!android_%s )\w+ = )(\d+);" % (styleable, attr),
                      lambda f: f.group(1) + str(int(f.group(2)) + (int(f.group(2)) >= index)) + ";", text)
    open(path, "w").write(text)


def compat(text, macros):
    text = re.sub(r"<attr\s+(format=\"[^\"]*\"\s+)?name=\"android:(\w+)\"\s*/>", known(2), text)
    text = re.sub(r"<item\s+name=\"android:(\w+)\"[^>]*>[^<]*</item>", known(1), text)
    text = re.sub(r"\sandroid:(\w+)=\"[^\"]*\"", known(1), text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<id\s+name=\"([^\"]+)\"\s*>[^<]*</id>", r'<item type="id" name="\1"/>', text)
    text = re.sub(r"<macro\s+name=\"[^\"]+\"\s*>[^<]*</macro>\s*", "", text)
    text = re.sub(r"<attr\s+format=\"[^\"]*\"\s+name=\"(android:[^\"]+)\"", r'<attr name="\1"', text)
    text = re.sub(r"<dimen name=\"([^\"]+)\">([0-9.]+%)</dimen>", r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
    text = text.replace('"@id/', '"@+id/')
    for _ in range(5):
        text = re.sub(r"@macro/([A-Za-z0-9_.]+)", lambda m: macros[m.group(1)], text)
    return text


res_dirs, packages = [], ["com.sylatia.haoxilib"]
for a in sorted(glob.glob(os.path.join(target, "aar", "*.aar"))):
    d = os.path.join(aarx, os.path.basename(a)[:-4])
    if not os.path.isdir(d) or os.path.getmtime(a) > os.path.getmtime(d):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(a) as z:
            names = z.namelist()
            for n in names:
                if n == "classes.jar" or (n.startswith("libs/") and n.endswith(".jar")):
                    unzip_jar(z.read(n))
            res = [n for n in names if n.startswith("res/") and not n.endswith("/")
                   and not re.search(r"-v(3\d|[4-9]\d)\b", n.split("/")[1])]
            macros = {}
            for n in res:
                if n.startswith("res/values") and n.endswith(".xml"):
                    for m in re.finditer(r"<macro\s+name=\"([^\"]+)\"\s*>([^<]*)</macro>", z.read(n).decode()):
                        macros[m.group(1)] = m.group(2).strip()
            for n in res + ["AndroidManifest.xml"]:
                out = os.path.join(d, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(n)
                if n.endswith(".xml"):
                    data = compat(data.decode(), macros).encode()
                with open(out, "wb") as f:
                    f.write(data)
        os.utime(d)
    with zipfile.ZipFile(a) as z:
        for n in z.namelist():
            if re.match(r"res/values[^/]*/[^/]+\.xml$", n):
                note_dropped(z.read(n).decode())
    if os.path.isdir(os.path.join(d, "res")):
        res_dirs += ["-S", os.path.join(d, "res")]
        manifest = open(os.path.join(d, "AndroidManifest.xml")).read()
        packages.append(re.search(r'package="([^"]+)"', manifest).group(1))

subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", os.path.join(base, "src/main/AndroidManifest.xml"),
                "-S", os.path.join(base, "src/main/res")] + res_dirs +
               ["-I", framework, "-J", os.path.join(target, "generated-sources/r"),
                "--extra-packages", ":".join(packages),
                "-F", os.path.join(target, "resources.ap_"), "-A", assets], check=True)

for path in glob.glob(os.path.join(target, "generated-sources/r/**/R.java"), recursive=True):
    restore_styleables(path)
manifest_class = os.path.join(target, "generated-sources/r/com/sylatia/revenue/Manifest.java")
if os.path.exists(manifest_class):
    os.remove(manifest_class)  # the checked-in Manifest.java holds the same permission name

with open(os.path.join(target, "test-classes/com/android/tools/test_config.properties"), "w") as f:
    f.write(f"android_resource_apk={target}/resources.ap_\n"
            f"android_merged_manifest={base}/src/main/AndroidManifest.xml\n"
            f"android_merged_assets={assets}\n"
            "android_custom_package=com.sylatia.revenue\n")
