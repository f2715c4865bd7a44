import re, os, sys, json
here = os.path.dirname(os.path.abspath(__file__))
root = os.path.join(here, '../../src/main/java/catalogs/coolcat')
out={}
ctor=re.compile(r'(?:this\.)?(\w+)\s*=\s*new\s+(J\w+)\s*\(([^;]*?)\)\s*;', re.S)
lang=re.compile(r'get(?:Lang)?String\s*\(\s*(?:\(\w+\)\s*)?(0x[0-9A-Fa-f]+|\d+)\s*\)')
setl=re.compile(r'(\w+)\.setLangString\s*\(\s*(0x[0-9A-Fa-f]+|\d+)(?:\.0)?\s*\)')
sup=re.compile(r'super\s*\(([^;]*?)\)\s*;')
def num(s):
    s=s.strip()
    s=re.sub(r'^\((short|int|double)\)\s*','',s).strip('() ')
    s=s.replace('.0','') if re.match(r'^-?\d+\.0$',s) else s
    try: return int(s,0)
    except: return None
for f in sorted(os.listdir(root)):
    src=open(os.path.join(root,f)).read()
    form=f[:-5]
    for m in ctor.finditer(src):
        args=[a for a in re.split(r',(?![^(]*\))',m.group(3))]
        if len(args)>=11 and 'app' in args[0]:
            v=num(args[9])
            if v is not None and v not in (65535,-1):
                out.setdefault(v,[]).append((form,m.group(1)))
    for m in sup.finditer(src):
        args=m.group(1).split(',')
        if len(args)==11:
            v=num(args[8])
            if v is not None and v not in (65535,-1): out.setdefault(v,[]).append((form,'title'))
    for m in lang.finditer(src):
        v=int(m.group(1),0); out.setdefault(v,[]).append((form,'code'))
    for m in setl.finditer(src):
        v=int(m.group(2),0); out.setdefault(v,[]).append((form,m.group(1)))
json.dump({k:v for k,v in sorted(out.items())},open(os.path.join(here, 'strings.json'), 'w'),indent=0)
print(len(out))
