#!/usr/bin/env python3
"""Writes catalog/lang: the language list, en.jln and us.jln (texts.py, with a text made from the
control's name for any other id the forms use) and sub.jln."""
import os, re, sys, json
here = os.path.dirname(os.path.abspath(__file__))
sys.path.insert(0, here)
from texts import EN, US, SUB
out = os.path.join(sys.argv[1] if len(sys.argv) > 1 else '.', 'lang')
os.makedirs(out, exist_ok=True)
used = json.load(open(os.path.join(here, 'strings.json')))
STRIP = ('label', 'static', 'text', 'button', 'lbl', 'caption', 'value', 'title', 'check', 'box', 'radio', 'edit', 'combo', 'frame', 'panel', 'field')
def auto(name):
    words = re.findall(r'[A-Z]?[a-z]+|[A-Z]+(?![a-z])|\d+', name)
    words = [w for w in words if w.lower() not in STRIP and not w.isdigit()] or [name]
    return ' '.join(words).capitalize()
texts = {}
used = {k: v for k, v in used.items() if int(k) < 65535}
for k, v in used.items():
    names = [n for f, n in v if n not in ('code', 'title')] or ['text %s' % k]
    texts[int(k)] = auto(names[0])
def write(name, table):
    items = sorted(table.items())
    body = '%d|\r\n' % len(items) + ''.join('%d|%s\r\n' % (k, t) for k, t in items)
    open(os.path.join(out, name), 'w', newline='', encoding='latin-1').write(body)
en = dict(texts); en.update(EN)
us = dict(en); us.update(US)
write('en.jln', en)
write('us.jln', us)
write('sub.jln', SUB)
open(os.path.join(out, 'langlist.lst'), 'w', newline='').write('2|\r\n0|EN|English\r\n1|US|US-English\r\n')
print(len(en), 'strings')
