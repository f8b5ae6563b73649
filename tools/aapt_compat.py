#!/usr/bin/env python3
"""Makes the unpacked AARs' res folders readable by aapt (v1, Android 10, framework-res of API 29):
- drops the folders qualified for API 30 and later (-v30 ... -v35): their files name framework
  resources and attributes that API 29 lacks; the base folders stay; layouts stay (they name only
  attributes API 29 has, and glance-appwidget holds 319 layouts in layout-v33 alone);
- lets layouts name an id before the view that declares it (@id/ becomes @+id/);
- writes a percentage dimen as an item of format fraction;
- inlines each @macro/NAME with the macro's value and drops the <macro> definitions.
Usage: aapt_compat.py AAR_DIR"""
import glob, os, re, shutil, sys

for d in glob.glob(f"{sys.argv[1]}/*/res/*"):
    m = re.search(r"-v(\d+)(-|$)", os.path.basename(d))
    if m and int(m.group(1)) > 29 and not os.path.basename(d).startswith("layout"):
        shutil.rmtree(d)

for f in glob.glob(f"{sys.argv[1]}/*/res/layout*/*.xml"):
    text = open(f, encoding="utf-8").read()
    if '"@id/' in text:
        open(f, "w", encoding="utf-8").write(text.replace('"@id/', '"@+id/'))

PERCENT = re.compile(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>')
for f in glob.glob(f"{sys.argv[1]}/*/res/values*/*.xml"):
    text = open(f, encoding="utf-8").read()
    new = PERCENT.sub(r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
    if new != text:
        open(f, "w", encoding="utf-8").write(new)

MACRO = re.compile(r'\s*<macro name="([^"]+)">([^<]*)</macro>')
files = glob.glob(f"{sys.argv[1]}/*/res/**/*.xml", recursive=True)
macros = {}
for f in files:
    for name, value in MACRO.findall(open(f, encoding="utf-8").read()):
        macros[name] = value.strip()
if macros:
    ref = re.compile(r"@macro/([A-Za-z0-9_]+)")
    for f in files:
        text = open(f, encoding="utf-8").read()
        if "macro" not in text:
            continue
        new = MACRO.sub("", text)
        for _ in range(5):  # a macro's value may name another macro
            new = ref.sub(lambda m: macros[m.group(1)], new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
