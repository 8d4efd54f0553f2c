#!/usr/bin/env python3
"""Links the app's resources with Debian's aapt (v1) for the Maven build and Robolectric.

Run by Maven in generate-sources, after copy-dependencies has put the AARs under target/aar/.
- unpacks each AAR; its classes.jar and libs/*.jar go into target/classes (test-only AARs into
  target/test-classes)
- pins the ids of the committed src/main/java/com/nt/pictionary/R.java in a generated public.xml
- runs aapt over src/main/res, src/main/assets and every AAR's res/
- aapt v1 wants attr as type 0x01, while R.java has anim at 0x7f01 and attr at 0x7f03: the two are
  pinned swapped, then swapped back in everything aapt wrote (resources.arsc, binary XML, R classes)
- checks that every pinned field of R.java has the id the linked resources give it
- writes Robolectric's com/android/tools/test_config.properties
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile
from xml.etree import ElementTree

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, "target")
RES = os.path.join(ROOT, "src", "main", "res")
MANIFEST = os.path.join(ROOT, "src", "main", "AndroidManifest.xml")
R_JAVA = os.path.join(ROOT, "src", "main", "java", "com", "nt", "pictionary", "R.java")
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
PACKAGE = "com.nt.pictionary"
AP = os.path.join(TARGET, "resources.ap_")
GEN = os.path.join(TARGET, "generated-sources", "r")
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def swap(ident):
    """Swaps the type ids 0x01 and 0x03 of a package 0x7f resource id."""
    if ident >> 16 == 0x7F01:
        return (ident & 0xFFFF) | 0x7F030000
    if ident >> 16 == 0x7F03:
        return (ident & 0xFFFF) | 0x7F010000
    return ident


def unpack_aars():
    """Unpacks the AARs; returns [(package, res dir)] of those with resources or an R."""
    main_dir = os.path.join(TARGET, "aar", "main")
    test_dir = os.path.join(TARGET, "aar", "test")
    main = set(os.listdir(main_dir)) if os.path.isdir(main_dir) else set()
    libraries = []
    for folder, names in ((main_dir, sorted(main)), (test_dir, sorted(os.listdir(test_dir)) if os.path.isdir(test_dir) else [])):
        for name in names:
            if not name.endswith(".aar") or (folder == test_dir and name in main):
                continue
            out = os.path.join(TARGET, "aar-unpacked", name[:-4])
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(os.path.join(folder, name)) as aar:
                aar.extractall(out)
            classes = os.path.join(TARGET, "classes" if folder == main_dir else "test-classes")
            jars = [os.path.join(out, "classes.jar")]
            libs = os.path.join(out, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar) and os.path.getsize(jar) > 22:
                    with zipfile.ZipFile(jar) as z:
                        z.extractall(classes, [n for n in z.namelist() if not n.startswith("META-INF/")])
            if folder != main_dir:
                continue
            package = ElementTree.parse(os.path.join(out, "AndroidManifest.xml")).getroot().get("package")
            r_txt = os.path.join(out, "R.txt")
            has_r = os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0
            res = os.path.join(out, "res")
            libraries.append((package, res if os.path.isdir(res) and os.listdir(res) else None, has_r))
    return libraries


def read_r_java():
    """Returns [(type, field, id)] of the committed R.java, styleables left out."""
    fields, kind = [], None
    for line in open(R_JAVA, encoding="utf-8"):
        m = re.search(r"class (\w+)", line)
        if m:
            kind = m.group(1)
            continue
        m = re.search(r"static final int (\w+) = (\d+);", line)
        if m and kind != "styleable":
            fields.append((kind, m.group(1), int(m.group(2))))
    return fields


def defined_resources():
    """Returns the set of (type, name) that src/main/res defines."""
    found = set()
    for folder in os.listdir(RES):
        kind = folder.split("-")[0]
        for file in os.listdir(os.path.join(RES, folder)):
            path = os.path.join(RES, folder, file)
            if kind != "values":
                found.add((kind, file.split(".")[0]))
                if file.endswith(".xml"):
                    found.update(("id", i) for i in re.findall(r"@\+id/(\w+)", open(path, encoding="utf-8").read()))
                continue
            for element in ElementTree.parse(path).getroot():
                name = element.get("name")
                if name is None:
                    continue
                tag = element.get("type") if element.tag == "item" else element.tag
                found.add((tag, name.replace(".", "_")))
    return found


def write_public_xml(fields):
    """Pins every R.java field that src/main/res defines (and every id), anim and attr swapped."""
    defined = defined_resources()
    pinned, lines = [], ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for kind, name, ident in fields:
        if kind != "id" and (kind, name) not in defined:
            continue
        xml_name = name.replace("_", ".") if kind == "style" else name
        if kind == "id":
            lines.append('    <item type="id" name="%s"/>' % name)
        lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, xml_name, swap(ident)))
        pinned.append((kind, name, ident))
    lines.append("</resources>")
    folder = os.path.join(TARGET, "res-pinned", "values")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "public.xml"), "w", encoding="utf-8") as out:
        out.write("\n".join(lines) + "\n")
    return pinned


def swap_value(data, pos):
    """Swaps the data of the Res_value at pos where it is a reference or an attribute."""
    if data[pos + 3] in (0x01, 0x02, 0x07, 0x08):
        value = struct.unpack_from("<I", data, pos + 4)[0]
        struct.pack_into("<I", data, pos + 4, swap(value))


def swap_arsc(data):
    data = bytearray(data)
    header_size = struct.unpack_from("<H", data, 2)[0]
    pos = header_size
    while pos < len(data):
        kind, size = struct.unpack_from("<HxxI", data, pos)
        if kind == 0x0200:
            swap_package(data, pos, size)
        pos += size
    return bytes(data)


def swap_package(data, start, size):
    header_size = struct.unpack_from("<H", data, start + 2)[0]
    type_strings = struct.unpack_from("<I", data, start + 8 + 4 + 256)[0]
    pool = start + type_strings
    count = struct.unpack_from("<I", data, pool + 8)[0]
    if count >= 3:
        offsets = pool + struct.unpack_from("<H", data, pool + 2)[0]
        first, third = struct.unpack_from("<I", data, offsets)[0], struct.unpack_from("<I", data, offsets + 8)[0]
        struct.pack_into("<I", data, offsets, third)
        struct.pack_into("<I", data, offsets + 8, first)
    pos = start + header_size
    while pos < start + size:
        kind, chunk_header, chunk_size = struct.unpack_from("<HHI", data, pos)
        if kind in (0x0201, 0x0202) and data[pos + 8] in (1, 3):
            data[pos + 8] = 4 - data[pos + 8]
        if kind == 0x0201:
            swap_type(data, pos, chunk_header)
        pos += chunk_size


def swap_type(data, start, header_size):
    entry_count, entries_start = struct.unpack_from("<II", data, start + 12)
    for i in range(entry_count):
        offset = struct.unpack_from("<I", data, start + header_size + 4 * i)[0]
        if offset == 0xFFFFFFFF:
            continue
        entry = start + entries_start + offset
        entry_size, flags = struct.unpack_from("<HH", data, entry)
        if flags & 0x0001:
            parent, count = struct.unpack_from("<II", data, entry + 8)
            struct.pack_into("<I", data, entry + 8, swap(parent))
            item = entry + entry_size
            for _ in range(count):
                struct.pack_into("<I", data, item, swap(struct.unpack_from("<I", data, item)[0]))
                swap_value(data, item + 4)
                item += 12
        else:
            swap_value(data, entry + entry_size)


def swap_xml(data):
    data = bytearray(data)
    pos = struct.unpack_from("<H", data, 2)[0]
    while pos < len(data):
        kind, header_size, size = struct.unpack_from("<HHI", data, pos)
        if kind == 0x0180:
            for item in range(pos + header_size, pos + size, 4):
                struct.pack_into("<I", data, item, swap(struct.unpack_from("<I", data, item)[0]))
        elif kind == 0x0102:
            ext = pos + header_size
            attr_start, attr_size, attr_count = struct.unpack_from("<HHH", data, ext + 8)
            for i in range(attr_count):
                swap_value(data, ext + attr_start + i * attr_size + 12)
        elif kind == 0x0104:
            swap_value(data, pos + header_size + 4)
        pos += size
    return bytes(data)


def swap_apk():
    temp = AP + ".tmp"
    with zipfile.ZipFile(AP) as source, zipfile.ZipFile(temp, "w") as out:
        for info in source.infolist():
            data = source.read(info)
            if info.filename == "resources.arsc":
                data = swap_arsc(data)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                data = swap_xml(data)
            out.writestr(info, data)
    os.replace(temp, AP)


def swap_r_classes(pinned):
    """Swaps the ids in aapt's R classes, checks the app's against R.java and drops it."""
    hex_id = re.compile(r"0x7f0([13])([0-9a-f]{4})")
    own = os.path.join(GEN, *PACKAGE.split("."), "R.java")
    for folder, _, files in os.walk(GEN):
        for file in files:
            path = os.path.join(folder, file)
            text = hex_id.sub(lambda m: "0x7f0%d%s" % (4 - int(m.group(1)), m.group(2)), open(path, encoding="utf-8").read())
            with open(path, "w", encoding="utf-8") as out:
                out.write(text)
    linked, kind = {}, None
    for line in open(own, encoding="utf-8"):
        m = re.search(r"class (\w+)", line)
        if m:
            kind = m.group(1)
        m = re.search(r"int (\w+)=0x([0-9a-f]+);", line)
        if m:
            linked[(kind, m.group(1))] = int(m.group(2), 16)
    wrong = ["R.%s.%s: R.java 0x%08x, linked %s" % (k, n, i, hex(linked[(k, n)]) if (k, n) in linked else "none")
             for k, n, i in pinned if linked.get((k, n)) != i]
    os.remove(own)
    if wrong:
        sys.exit("Linked resource ids differ from R.java:\n  " + "\n  ".join(wrong))


def main():
    if not os.path.isfile(FRAMEWORK) or shutil.which("aapt") is None:
        sys.exit("aapt and %s are needed: apt-get install aapt android-framework-res" % FRAMEWORK)
    libraries = unpack_aars()
    pinned = write_public_xml(read_r_java())
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", MANIFEST, "-I", FRAMEWORK,
               "-S", os.path.join(TARGET, "res-pinned"), "-S", RES]
    for _, res, _ in libraries:
        if res:
            command += ["-S", res]
    assets = os.path.join(ROOT, "src", "main", "assets")
    if os.path.isdir(assets):
        command += ["-A", assets]
    packages = sorted({p for p, _, has_r in libraries if has_r and p != PACKAGE})
    command += ["--extra-packages", ":".join(packages), "-J", GEN, "-F", AP]
    subprocess.run(command, check=True)
    swap_apk()
    swap_r_classes(pinned)
    config = os.path.join(TARGET, "test-classes", "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w", encoding="utf-8") as out:
        out.write("android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n"
                  % (AP, MANIFEST, PACKAGE))


if __name__ == "__main__":
    main()
